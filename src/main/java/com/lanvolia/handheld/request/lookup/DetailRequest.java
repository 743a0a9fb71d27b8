/*
 * Runs as a database task. loadResponse queries LocationMergeDao with the id and rfid fields and
 * returns both inputs together with the tags found, so the receiver can tell which query produced
 * the list.
 */
package com.lanvolia.handheld.request.lookup;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationMergeDao;

/**
 * Task listing the stored tags that match either the given id or the rfid.
 */
public class DetailRequest extends TaskBase {

    public int id;
    public String rfid;

    public DetailRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return DetailResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected DetailResult loadResponse() {
        DetailResult result = new DetailResult();
        LocationMergeDao dao = new LocationMergeDao(getDatabase());
        // The inputs are copied into the result alongside the tags.
        result.id = id;
        result.rfid = rfid;
        result.tags = dao.findByIdOrRfid(id, rfid);
        return result;
    }
}
