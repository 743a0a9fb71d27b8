/*
 * Removes the count entry of one asset within one assignment from the local database and returns
 * an empty result once the delete has run.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.CountDetailDao;

public class DeleteCountEntryQuery extends TaskBase {

    /**
     * Both must be set before the task runs; the delete matches on the pair.
     */
    public int assignmentId, assetId;

    public DeleteCountEntryQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return DeleteCountEntryResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected DeleteCountEntryResult loadResponse() {
        DeleteCountEntryResult result = new DeleteCountEntryResult();

        CountDetailDao detailDao = new CountDetailDao(getDatabase());
        detailDao.deleteByAssignmentAndAsset(assignmentId, assetId);

        return result;
    }

}
