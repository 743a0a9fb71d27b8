/*
 * Task that collects the RFID reads of one count assignment. assignmentId is set before running,
 * then loadResponse asks a CountDetailQuery for that assignment's details and places the list in
 * the CountReadsResult that getResponseClass names.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.handheld.api.query.CountDetailQuery;
import com.lanvolia.handheld.core.BaseActivity;

/**
 * Reads the RFID reads recorded under one assignment from the count details; nothing is written.
 */
public class CountReadsQuery extends TaskBase {

    public int assignmentId;

    /**
     * Takes a BaseActivity rather than the TaskContext used by the other single-lookup tasks here.
     */
    public CountReadsQuery(BaseActivity context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return CountReadsResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected CountReadsResult loadResponse() {
        CountReadsResult result = new CountReadsResult();

        CountDetailQuery query = new CountDetailQuery(getDatabase());
        result.rfidReads = query.findDetailsByAssignment(assignmentId);

        return result;
    }

}
