package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.Brand;
import com.lanvolia.handheld.model.NamedItem;

import java.util.List;

/**
 * Result carrying lookup values, item details and a single AssetDetails record.
 */
public class AssetEditDataResponse extends ResultBase {

    //region properties

    public List<NamedItem> lookupValues;
    public List<Brand> itemDetails;
    public AssetDetails location;

    //endregion
}
