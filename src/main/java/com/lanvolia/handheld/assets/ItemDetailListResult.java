package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Brand;

import java.util.List;

/**
 * Holds the Brand records found for one category id.
 */
public class ItemDetailListResult extends ResultBase {

    //region properties

    public List<Brand> itemDetails;

    //endregion
}
