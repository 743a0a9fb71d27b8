package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

/**
 * Holds the FixedAsset rows matching the given bundle criteria.
 */
public class AssetCategoryResult extends ResultBase {

    //region properties

    public List<FixedAsset> items;

    //endregion
}
