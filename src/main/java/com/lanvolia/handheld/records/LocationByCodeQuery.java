/*
 * Task that resolves a location code. code is set on the instance, then loadResponse builds a
 * LocationDao on the task database and puts its findByCode answer into a LocationByCodeResult, the
 * class getResponseClass reports.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;

/**
 * Looks up one location by code; code is passed to the DAO unchanged.
 */
public class LocationByCodeQuery extends TaskBase {

    /**
     * Read only in loadResponse, so it must be assigned before the task runs.
     */
    public String code;

    public LocationByCodeQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return LocationByCodeResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected LocationByCodeResult loadResponse() {
        LocationByCodeResult result = new LocationByCodeResult();

        LocationDao locationDao = new LocationDao(getDatabase());
        result.location = locationDao.findByCode(code);

        return result;
    }

}
