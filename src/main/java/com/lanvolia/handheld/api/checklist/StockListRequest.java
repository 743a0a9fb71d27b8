package com.lanvolia.handheld.api.checklist;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.ChecklistDao;
import com.lanvolia.handheld.api.query.ChecklistResultDao;
import com.lanvolia.handheld.api.query.FixedAssetDetailDao;
import com.lanvolia.handheld.model.Checklist;
import com.lanvolia.handheld.model.ChecklistWithResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Local database task that loads the checklists for a warehouse, bin and period, each paired with
 * its stored results for one site.
 */
public class StockListRequest extends TaskBase {

    public int warehouseId;
    public int binId;
    public int periodId;
    public int siteId;

    public StockListRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return StockListResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected StockListResponse loadResponse() {

        StockListResponse result = new StockListResponse();
        FixedAssetDetailDao fixedAssetDetailDao = new FixedAssetDetailDao(getDatabase());
        ChecklistDao checklistDao = new ChecklistDao(getDatabase());
        ChecklistResultDao checklistResultDao = new ChecklistResultDao(getDatabase());

        // Checklists are chosen by warehouseId, binId and periodId. siteId plays no part in this
        // lookup.
        List<Checklist> checklists = checklistDao.findChecklists(warehouseId, binId, periodId);

        result.site = fixedAssetDetailDao.findById(siteId);
        result.entries = new ArrayList<>();

        for(Checklist checklist : checklists) {

            ChecklistWithResults entry = new ChecklistWithResults();

            entry.checklist = checklist;
            // This runs one results query per checklist, always against siteId. No checklists
            // gives an empty entries list, not null.
            entry.checklistResults = checklistResultDao.findByChecklistAndAsset(checklist.id, siteId);

            result.entries.add(entry);
        }

        return result;
    }
}
