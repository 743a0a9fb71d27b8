package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Writes asset back through FixedAssetDao.update. No row is deleted in this task.
 */
public class AssetUpdateRequest extends TaskBase {

    //region properties

    public FixedAsset asset;

    //endregion

    //region constructors

    public AssetUpdateRequest(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetUpdateResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetUpdateResponse loadResponse() {

        AssetUpdateResponse result = new AssetUpdateResponse();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // asset must be set before running. The result carries no data.
        dao.update(asset);

        return result;
    }

    //endregion
}
