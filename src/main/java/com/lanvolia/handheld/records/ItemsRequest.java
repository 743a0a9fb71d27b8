package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.CountDetailDao;
import com.lanvolia.handheld.model.Count;
import com.lanvolia.handheld.model.CountEntry;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * Task that rebuilds the stored entries of one count from the given assets, all stamped with the
 * same userGuid.
 */
public class ItemsRequest extends TaskBase {

    public String userGuid;
    public List<FixedAsset> assets;
    public Count count;

    public ItemsRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ItemsResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected ItemsResult loadResponse() {
        ItemsResult result = new ItemsResult();
        CountDetailDao countDetailDao = new CountDetailDao(getDatabase());
        // assets and count must be set before the task runs; a null assets list throws a
        // NullPointerException here.
        ArrayList<CountEntry> countEntries = new ArrayList<>(assets.size());
        for (FixedAsset item : assets) {
            countEntries.add(CountEntry.createNow(count, userGuid, item));
        }
        // Replace the stored entries of this count with the new ones
        countDetailDao.deleteByAssignment(count.id);
        // The save runs after the delete so the new entries are not removed along with the old
        // ones.
        countDetailDao.saveAll(countEntries);
        return result;
    }
}
