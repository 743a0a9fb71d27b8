/*
 * Database task that stores item in the merge table. Rows matching its id or rfid are deleted
 * first, then item is inserted, and the same object is returned in the result.
 */
package com.lanvolia.handheld.request.lookup;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationMergeDao;
import com.lanvolia.handheld.model.RfidTag;

public class ItemLookupRequest extends TaskBase {

    public RfidTag item;

    public ItemLookupRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ItemLookupResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected ItemLookupResult loadResponse() {
        ItemLookupResult result = new ItemLookupResult();
        LocationMergeDao dao = new LocationMergeDao(getDatabase());
        // item must be set before the task runs, or this line throws a NullPointerException. The
        // delete runs before the insert.
        dao.deleteByIdOrRfid(item.id, item.rfid);
        dao.insert(item);
        result.item = item;
        return result;
    }
}
