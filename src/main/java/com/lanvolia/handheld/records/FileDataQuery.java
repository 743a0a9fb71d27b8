package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.InventoryEntryDao;
import com.lanvolia.handheld.model.Count;

/**
 * count must be non-null before this runs; its locations, categories and roles drive the entry
 * query.
 */
public class FileDataQuery extends TaskBase {

    public Count count;

    public FileDataQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return FileDataResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected FileDataResult loadResponse() {
        FileDataResult result = new FileDataResult();

        InventoryEntryDao detailDao = new InventoryEntryDao(getDatabase());
        // The flags are negated: categories and roles filter only when the count does not contain
        // all of them. That matches when FileDetailsQuery fills those lists.
        result.assetSelections = detailDao.queryEntries(count.includedLocations, !count.containsAllCategories, count.assignments, !count.containsAllRoles, count.includedRoles);

        return result;
    }

}
