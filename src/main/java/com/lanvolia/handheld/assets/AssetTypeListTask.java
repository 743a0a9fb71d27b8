package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;

import java.util.List;

/**
 * Loads FixedAsset rows for the ids given in assetIds.
 */
public class AssetTypeListTask extends TaskBase {

    //region properties

    public List<Integer> assetIds;

    //endregion

    //region constructors

    public AssetTypeListTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetTypeListResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetTypeListResult loadResponse() {

        AssetTypeListResult result = new AssetTypeListResult();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // assetIds is passed as is, even when null or empty. The DAO alone decides the outcome.
        result.assets = dao.findByIds(assetIds);

        return result;
    }

    //endregion
}
