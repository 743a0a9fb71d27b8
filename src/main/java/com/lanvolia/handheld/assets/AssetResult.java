/*
 * Carries the merged asset record that AssetLookupTask reads back after storing it.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAssetMerge;

public class AssetResult extends ResultBase {

    //region properties

    public FixedAssetMerge asset;

    //endregion
}
