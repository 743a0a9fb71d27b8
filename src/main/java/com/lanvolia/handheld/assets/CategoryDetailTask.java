package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.ModelDao;

/**
 * Lists the models of one brand through ModelDao.
 */
public class CategoryDetailTask extends TaskBase {

    //region properties

    public int brandId;

    //endregion

    //region constructors

    public CategoryDetailTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return ItemDetailListResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected ItemDetailListResult loadResponse() {

        ItemDetailListResult result = new ItemDetailListResult();
        ModelDao dao = new ModelDao(getDatabase());
        // An int field left unset queries with 0.
        result.models = dao.findByBrandId(brandId);
        return result;
    }

    //endregion
}
