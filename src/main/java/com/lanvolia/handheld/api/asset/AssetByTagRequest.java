package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;

/**
 * Looks up one FixedAsset whose device id equals tagCode.
 */
public class AssetByTagRequest extends TaskBase {

    //region properties

    public String tagCode;

    //endregion

    //region constructors

    public AssetByTagRequest(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetByTagResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetByTagResponse loadResponse() {

        AssetByTagResponse result = new AssetByTagResponse();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // tagCode is passed as is, null included. asset holds whatever the DAO returns for no match.
        result.asset = dao.findByDeviceId(tagCode);

        return result;
    }

    //endregion
}
