package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.BrandDao;

/**
 * Loads every BrandDao record as NamedItem lookups. PropertyLookupTask runs the same query.
 */
public class LookupListTask extends TaskBase {

    //region constructors

    public LookupListTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract methods

    @Override
    protected Class getResponseClass() {
        return LookupListResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected LookupListResult loadResponse() {

        LookupListResult result = new LookupListResult();
        BrandDao dao = new BrandDao(getDatabase());
        result.lookups = dao.findAll();
        return result;
    }

    //endregion
}
