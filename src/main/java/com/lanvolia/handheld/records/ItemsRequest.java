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
 * Task that rebuilds the stored entries of one count from the given items, all stamped with the
 * same label.
 */
public class ItemsRequest extends TaskBase {

    public String label;
    public List<FixedAsset> items;
    public Count header;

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
        // items and header must be set before the task runs; a null items list throws a
        // NullPointerException here.
        ArrayList<CountEntry> countEntries = new ArrayList<>(items.size());
        for (FixedAsset item : items) {
            countEntries.add(CountEntry.createNow(header, label, item));
        }
        // Replace the stored entries of this count with the new ones
        countDetailDao.deleteByAssignment(header.id);
        // The save runs after the delete so the new entries are not removed along with the old
        // ones.
        countDetailDao.saveAll(countEntries);
        return result;
    }
}
