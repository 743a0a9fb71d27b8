package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FirmQuery;

public class LocationListRequest extends TaskBase {
    public LocationListRequest(final TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return LocationListResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    /**
     * Loads every Firm with no filter. Order and emptiness come straight from FirmQuery.findAll.
     */
    protected LocationListResponse loadResponse() {
        LocationListResponse response = new LocationListResponse();
        response.locations = new FirmQuery(getDatabase()).findAll();
        return response;
    }
}
