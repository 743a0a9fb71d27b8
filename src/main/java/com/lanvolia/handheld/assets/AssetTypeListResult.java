/*
 * Holds the FixedAsset rows that AssetTypeListTask loads for its list of ids.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

public class AssetTypeListResult extends ResultBase {

    //region properties

    public List<FixedAsset> assets;

    //endregion
}
