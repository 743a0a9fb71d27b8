/*
 * Runs one criteria search as a local database task. queryResponse delegates to loadResponse,
 * which opens a FixedAssetDao on the task's database. It stores that DAO's findByCriteria result
 * in an AssetSearchResponse, the type getResponseClass reports.
 */
package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;
import com.lanvolia.handheld.model.AssetBundle;

/**
 * Lists FixedAsset rows matching the search criteria.
 */
public class AssetSearchRequest extends TaskBase {

    //region properties

    public AssetBundle criteria;

    //endregion

    //region constructors

    public AssetSearchRequest(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetSearchResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetSearchResponse loadResponse() {

        AssetSearchResponse result = new AssetSearchResponse();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // criteria is passed as is, so findByCriteria alone decides how each of its fields becomes
        // a filter.
        result.assets = dao.findByCriteria(criteria);

        return result;
    }

    //endregion
}
