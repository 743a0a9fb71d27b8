package com.lanvolia.handheld.request.lookup;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationMergeDao;

/**
 * Task that loads one RfidTag; the field locationId is used as the id to look up.
 */
public class CountRequest extends TaskBase {

    public int locationId;

    public CountRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return CountResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected CountResult loadResponse() {
        CountResult result = new CountResult();
        LocationMergeDao dao = new LocationMergeDao(getDatabase());
        // locationId is passed to the lookup as an id, not as a number of rows.
        result.item = dao.findById(locationId);
        return result;
    }
}
