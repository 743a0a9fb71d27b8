/*
 * Marks one count assignment completed in the local database. loadResponse runs the update for
 * countAssignmentId and returns an empty result, so the callback only learns that the task
 * finished.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.handheld.api.query.CountAssignmentDao;
import com.lanvolia.handheld.core.BaseActivity;

public class CompleteAssignmentQuery extends TaskBase {

    /**
     * Set before running; the default 0 is passed to the update as is.
     */
    public int countAssignmentId;

    public CompleteAssignmentQuery(BaseActivity context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return CompleteAssignmentResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected CompleteAssignmentResult loadResponse() {
        CompleteAssignmentResult result = new CompleteAssignmentResult();

        CountAssignmentDao assignmentDao = new CountAssignmentDao(getDatabase());
        assignmentDao.markCompleted(countAssignmentId);

        return result;
    }

}
