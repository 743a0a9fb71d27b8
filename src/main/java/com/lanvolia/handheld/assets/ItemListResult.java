/*
 * Holds the FixedAsset rows that ItemIdsTask finds for one location; the list may be empty.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

public class ItemListResult extends ResultBase {

    //region properties

    public List<FixedAsset> items;

    //endregion
}
