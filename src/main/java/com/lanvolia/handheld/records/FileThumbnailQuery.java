package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;

/**
 * Looks up one location by code; code is passed to the DAO unchanged.
 */
public class FileThumbnailQuery extends TaskBase {

    public String code;

    public FileThumbnailQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return FileThumbnailResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected FileThumbnailResult loadResponse() {
        FileThumbnailResult result = new FileThumbnailResult();

        LocationDao locationDao = new LocationDao(getDatabase());
        result.location = locationDao.findByCode(code);

        return result;
    }

}
