package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;
import com.lanvolia.handheld.model.AssetBundle;

/**
 * Lists FixedAsset rows matching the criteria held in bundle.
 */
public class AssetCategoryTask extends TaskBase {

    //region properties

    public AssetBundle bundle;

    //endregion

    //region constructors

    public AssetCategoryTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetCategoryResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetCategoryResult loadResponse() {

        AssetCategoryResult result = new AssetCategoryResult();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // The whole AssetBundle is handed to findByCriteria. Which of its fields filter the query
        // is decided there.
        result.items = dao.findByCriteria(bundle);

        return result;
    }

    //endregion
}
