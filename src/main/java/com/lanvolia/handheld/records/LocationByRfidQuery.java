/*
 * Task that resolves an RFID to a location. rfid is assigned first, queryResponse delegates to
 * loadResponse, and loadResponse asks a LocationDao built on the task database and returns its
 * match in a LocationByRfidResult.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;

/**
 * Looks up the location whose RFID matches rfid. Unlike AssetByRfidQuery, it searches locations,
 * not fixed assets.
 */
public class LocationByRfidQuery extends TaskBase {

    /**
     * Passed to findByRfid as given, so it must be set before the task runs.
     */
    public String rfid;

    public LocationByRfidQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return LocationByRfidResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected LocationByRfidResult loadResponse() {
        LocationByRfidResult result = new LocationByRfidResult();

        LocationDao locationDao = new LocationDao(getDatabase());
        result.location = locationDao.findByRfid(rfid);

        return result;
    }

}
