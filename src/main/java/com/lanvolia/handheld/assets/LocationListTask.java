package com.lanvolia.handheld.assets;

import com.lanvolia.core.codec.TreeUtils;
import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;

/**
 * Loads every location and arranges them as a tree for CategoryListResult.
 */
public class LocationListTask extends TaskBase {

    //region constructors

    public LocationListTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return CategoryListResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected CategoryListResult loadResponse() {

        CategoryListResult result = new CategoryListResult();
        LocationDao dao = new LocationDao(getDatabase());
        // The flat list from findAll is nested by TreeUtils.buildTree. locations holds whatever
        // buildTree returns.
        result.locations = TreeUtils.buildTree(dao.findAll());
        return result;
    }

    //endregion
}
