package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.BrandDao;

/**
 * Loads every BrandDao record as NamedItem brands. PropertyLookupTask runs the same query.
 */
public class BrandListRequest extends TaskBase {

    //region constructors

    public BrandListRequest(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract methods

    @Override
    protected Class getResponseClass() {
        return BrandListResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected BrandListResponse loadResponse() {

        BrandListResponse result = new BrandListResponse();
        BrandDao dao = new BrandDao(getDatabase());
        result.brands = dao.findAll();
        return result;
    }

    //endregion
}
