/*
 * Runs as a TaskBase: rfid is set on the instance before the task runs, queryResponse delegates to
 * loadResponse, and getResponseClass names the same result class that loadResponse builds.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;

/**
 * Finds the fixed asset whose RFID matches rfid and returns it unchanged in the result.
 */
public class AssetByRfidQuery extends TaskBase {

    /**
     * Must be set before the task runs, because it is read only inside loadResponse.
     */
    public String rfid;

    public AssetByRfidQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return AssetByRfidResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected AssetByRfidResult loadResponse() {
        AssetByRfidResult result = new AssetByRfidResult();

        FixedAssetDao fixedAssetDao = new FixedAssetDao(getDatabase());
        result.asset = fixedAssetDao.findByRfid(rfid);

        return result;
    }

}
