/*
 * Writes a batch of count entries to the local database through one saveAll call and returns an
 * empty result.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.handheld.api.query.CountDetailDao;
import com.lanvolia.handheld.core.BaseActivity;
import com.lanvolia.handheld.model.CountEntry;

import java.util.List;

public class SaveCountEntriesQuery extends TaskBase {

    /**
     * Must be set before the task runs; the list is handed to saveAll as it is.
     */
    public List<CountEntry> entries;

    public SaveCountEntriesQuery(BaseActivity context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return SaveCountEntriesResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected SaveCountEntriesResult loadResponse() {
        SaveCountEntriesResult result = new SaveCountEntriesResult();

        CountDetailDao detailDao = new CountDetailDao(getDatabase());
        detailDao.saveAll(entries);

        return result;
    }

}
