/*
 * Result of AssetByTagRequest: the single FixedAsset found for the tag, held in asset.
 */
package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

public class AssetByTagResponse extends ResultBase {

    //region properties

    public FixedAsset asset;

    //endregion
}
