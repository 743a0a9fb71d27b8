/*
 * Runs one local delete of an asset's location link. queryResponse calls loadResponse, which
 * deletes the FixedAssetLocationMergeDao row under assetId and returns an empty
 * AttributeRemoveResult. If assetId is left unset, the delete uses id 0.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetLocationMergeDao;

/**
 * Deletes the location link stored under assetId.
 */
public class AttributeRemoveTask extends TaskBase {

    //region properties

    public int assetId;

    //endregion

    //region constructors

    public AttributeRemoveTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AttributeRemoveResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AttributeRemoveResult loadResponse() {

        AttributeRemoveResult result = new AttributeRemoveResult();
        FixedAssetLocationMergeDao dao = new FixedAssetLocationMergeDao(getDatabase());
        // Nothing reports whether a row was removed, so a missing row and a deleted one look the
        // same to the caller.
        dao.deleteById(assetId);

        return result;
    }

    //endregion
}
