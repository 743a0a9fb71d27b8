package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.RfidTag2;

/**
 * Pairs the AssetDetails and RfidTag2 records read for one item id.
 */
public class ItemDetailResult extends ResultBase {

    //region properties

    public AssetDetails location;
    public RfidTag2 asset;

    //endregion
}
