package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.BrandDao;

/**
 * Loads every BrandDao record, the same query api.asset.BrandListRequest runs, into its own result type.
 */
public class PropertyLookupTask extends TaskBase {

    //region constructors

    public PropertyLookupTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract methods

    @Override
    protected Class getResponseClass() {
        return PropertyLookupResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected PropertyLookupResult loadResponse() {

        PropertyLookupResult result = new PropertyLookupResult();
        BrandDao brandDao = new BrandDao(getDatabase());
        result.lookups = brandDao.findAll();
        return result;
    }

    //endregion
}
