package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

/**
 * Holds the FixedAsset rows matching the given criteria.
 */
public class AssetSearchResponse extends ResultBase {

    //region properties

    public List<FixedAsset> assets;

    //endregion
}
