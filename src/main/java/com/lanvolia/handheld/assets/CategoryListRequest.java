package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;

import java.util.List;

/**
 * Local database task that looks up fixed assets by the given codes and returns them in a
 * CategoryListResponse.
 */
public class CategoryListRequest extends TaskBase {

    public List<String> codes;

    public CategoryListRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return CategoryListResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected CategoryListResponse loadResponse() {

        CategoryListResponse result = new CategoryListResponse();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());

        // The codes list is passed to findByRfids as given, so it has to be set before the task
        // runs.
        result.categories = dao.findByRfids(codes);

        return result;
    }
}
