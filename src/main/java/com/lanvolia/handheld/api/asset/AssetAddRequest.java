package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Inserts asset through FixedAssetDao and returns an empty result.
 */
public class AssetAddRequest extends TaskBase {

    //region properties

    public FixedAsset asset;

    //endregion

    //region constructors

    public AssetAddRequest(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetAddResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetAddResponse loadResponse() {

        AssetAddResponse result = new AssetAddResponse();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // Unlike AssetLookupTask, no delete runs first. How an existing row is handled is left to
        // the DAO.
        dao.insert(asset);

        return result;
    }

    //endregion
}
