/*
 * Saves a single count entry by wrapping it in a one-element list, so it goes through the same
 * saveAll path as SaveCountEntriesQuery.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.handheld.api.query.CountDetailDao;
import com.lanvolia.handheld.core.BaseActivity;
import com.lanvolia.handheld.model.CountEntry;

import java.util.ArrayList;
import java.util.List;

public class SaveCountEntryQuery extends TaskBase {

    /**
     * Must be set before the task runs.
     */
    public CountEntry entry;

    public SaveCountEntryQuery(BaseActivity context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return SaveCountEntryResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected SaveCountEntryResult loadResponse() {
        SaveCountEntryResult result = new SaveCountEntryResult();

        // A fresh list on each run, so saveAll receives exactly one element, this entry.
        List<CountEntry> list = new ArrayList<>();

        CountDetailDao detailDao = new CountDetailDao(getDatabase());
        list.add(entry);
        detailDao.saveAll(list);

        return result;
    }

}
