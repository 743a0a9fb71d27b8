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
 * Local database task that loads the checklists for a category, brand and model, each paired with
 * its stored results for one asset.
 */
public class StockListRequest extends TaskBase {

    public int categoryId;
    public int brandId;
    public int modelId;
    public int assetId;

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

        // Checklists are chosen by categoryId, brandId and modelId. assetId plays no part in this
        // lookup.
        List<Checklist> checklists = checklistDao.findChecklists(categoryId, brandId, modelId);

        result.assetDetails = fixedAssetDetailDao.findById(assetId);
        result.entries = new ArrayList<>();

        for(Checklist checklist : checklists) {

            ChecklistWithResults entry = new ChecklistWithResults();

            entry.checklist = checklist;
            // This runs one results query per checklist, always against assetId. No checklists
            // gives an empty entries list, not null.
            entry.checklistResults = checklistResultDao.findByChecklistAndAsset(checklist.id, assetId);

            result.entries.add(entry);
        }

        return result;
    }
}
