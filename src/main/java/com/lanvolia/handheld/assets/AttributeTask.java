/*
 * Reads an asset's location link from the local database. queryResponse delegates to loadResponse,
 * which asks FixedAssetLocationMergeDao for the row under assetId and wraps it in an
 * AttributeResult. What attribute holds when no row exists is left to the DAO.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetLocationMergeDao;

/**
 * Reads one FixedAssetLocationMergeDao row by assetId.
 */
public class AttributeTask extends TaskBase {

    //region properties

    public int assetId;

    //endregion

    //region constructors

    public AttributeTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AttributeResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AttributeResult loadResponse() {

        AttributeResult result = new AttributeResult();
        FixedAssetLocationMergeDao dao = new FixedAssetLocationMergeDao(getDatabase());
        // If assetId is left unset, this queries id 0.
        result.attribute = dao.findById(assetId);
        return result;
    }

    //endregion
}
