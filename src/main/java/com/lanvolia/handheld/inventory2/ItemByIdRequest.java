/*
 * Loads one location from the local database by id through LocationDao.findById and places
 * whatever that lookup returns in an ItemByIdResponse.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;

public class ItemByIdRequest extends TaskBase {
    public int locationId;
    
    public ItemByIdRequest(final TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ItemByIdResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    /**
     * locationId must be set before the task runs, because this method reads it once to run the
     * lookup.
     */
    protected ItemByIdResponse loadResponse() {
        ItemByIdResponse response = new ItemByIdResponse();
        LocationDao dao = new LocationDao(getDatabase());
        response.location = dao.findById(locationId);
        return response;
    }
}
