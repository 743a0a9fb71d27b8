package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;

/**
 * Looks up the location whose RFID matches rfid. Unlike FileContractQuery, it searches locations,
 * not fixed assets.
 */
public class FileOwnerQuery extends TaskBase {

    public String rfid;

    public FileOwnerQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return FileOwnerResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected FileOwnerResult loadResponse() {
        FileOwnerResult result = new FileOwnerResult();

        LocationDao locationDao = new LocationDao(getDatabase());
        result.location = locationDao.findByRfid(rfid);

        return result;
    }

}
