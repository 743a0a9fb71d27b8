package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Holds the single FixedAsset found by device code.
 */
public class ItemResult extends ResultBase {

    //region properties

    public FixedAsset item;

    //endregion
}
