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
public class CountAssetsQuery extends TaskBase {

    public Count count;

    public CountAssetsQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return CountAssetsResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected CountAssetsResult loadResponse() {
        CountAssetsResult result = new CountAssetsResult();

        InventoryEntryDao detailDao = new InventoryEntryDao(getDatabase());
        // The flags are negated: categories and roles filter only when the count does not contain
        // all of them. That matches when CountAssignmentsQuery fills those lists.
        result.assetSelections = detailDao.queryEntries(count.includedLocations, !count.containsAllCategories, count.assignments, !count.containsAllRoles, count.includedRoles);

        return result;
    }

}
