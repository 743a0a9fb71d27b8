package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Brand;

import java.util.List;

/**
 * Holds the models found for one brand id, as Brand records.
 */
public class ItemDetailListResult extends ResultBase {

    //region properties

    public List<Brand> models;

    //endregion
}
