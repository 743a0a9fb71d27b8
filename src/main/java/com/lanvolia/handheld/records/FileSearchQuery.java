package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.handheld.api.query.CountDetailQuery;
import com.lanvolia.handheld.core.BaseActivity;

/**
 * Reads the RFID reads recorded under one assignment from the count details; nothing is written.
 */
public class FileSearchQuery extends TaskBase {

    public int assignmentId;

    public FileSearchQuery(BaseActivity context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return FileSearchResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected FileSearchResult loadResponse() {
        FileSearchResult result = new FileSearchResult();

        CountDetailQuery query = new CountDetailQuery(getDatabase());
        result.rfidReads = query.findDetailsByAssignment(assignmentId);

        return result;
    }

}
