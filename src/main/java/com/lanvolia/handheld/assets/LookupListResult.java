package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.NamedItem;

import java.util.List;

/**
 * Holds all records returned by BrandDao.findAll.
 */
public class LookupListResult extends ResultBase {

    //region properties

    public List<NamedItem> lookups;

    //endregion
}
