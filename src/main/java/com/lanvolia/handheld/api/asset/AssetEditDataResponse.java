package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.Brand;
import com.lanvolia.handheld.model.NamedItem;

import java.util.List;

/**
 * Result carrying the brands, the models of one brand and a single AssetDetails record.
 */
public class AssetEditDataResponse extends ResultBase {

    //region properties

    public List<NamedItem> brands;
    public List<Brand> models;
    public AssetDetails details;

    //endregion
}
