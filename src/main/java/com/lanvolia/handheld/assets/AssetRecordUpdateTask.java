/*
 * Records a new physical condition for one asset in the local database and returns the parameter
 * record for that condition. loadResponse pairs assetId with statusId in an IdRecord. It replaces
 * the asset's condition row with that record, then updates the condition on the asset row too.
 * Both ids should be set before the task runs, because an unset int field queries and writes 0.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;
import com.lanvolia.handheld.api.query.FixedAssetPhysicalConditionDao;
import com.lanvolia.handheld.api.query.ParameterDao;
import com.lanvolia.handheld.model.IdRecord;

public class AssetRecordUpdateTask extends TaskBase {

    //region properties

    public int assetId;
    public int statusId;

    //endregion

    //region constructors

    public AssetRecordUpdateTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetRecordUpdateResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetRecordUpdateResult loadResponse() {

        AssetRecordUpdateResult result = new AssetRecordUpdateResult();
        FixedAssetDao assetDao = new FixedAssetDao(getDatabase());
        FixedAssetPhysicalConditionDao physicalCondition = new FixedAssetPhysicalConditionDao(getDatabase());
        ParameterDao parameterDao = new ParameterDao(getDatabase());

        IdRecord idRecord = new IdRecord();
        idRecord.id = assetId;
        // id2 carries the status id, so the stored row links the asset in id to the condition in
        // id2.
        idRecord.id2 = statusId;

        result.parameter = parameterDao.findById(statusId);

        // Deleting first keeps a single condition row per asset when a status is set again.
        physicalCondition.deleteById(assetId);
        physicalCondition.insert(idRecord);
        assetDao.updatePhysicalCondition(assetId, statusId);

        return result;
    }

    //endregion
}
