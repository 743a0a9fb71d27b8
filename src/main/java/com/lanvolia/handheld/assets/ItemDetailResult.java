package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.FixedAssetMerge;

/**
 * Pairs the AssetDetails and FixedAssetMerge records read for one item id.
 */
public class ItemDetailResult extends ResultBase {

    //region properties

    public AssetDetails details;
    public FixedAssetMerge merge;

    //endregion
}
