/*
 * Local database task whose queryResponse hands over to loadResponse, which reads every firm
 * through FirmQuery into a FirmListResponse, the type getResponseClass reports.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FirmQuery;

public class FirmListRequest extends TaskBase {
    public FirmListRequest(final TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return FirmListResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    /**
     * Loads every Firm with no filter. Order and emptiness come straight from FirmQuery.findAll.
     */
    protected FirmListResponse loadResponse() {
        FirmListResponse response = new FirmListResponse();
        // A new FirmQuery is made on each run against the task's own database, so no query object
        // is kept between runs.
        response.firms = new FirmQuery(getDatabase()).findAll();
        return response;
    }
}
