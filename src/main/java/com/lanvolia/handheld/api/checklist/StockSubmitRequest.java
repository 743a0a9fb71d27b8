/*
 * Saves what was recorded for one asset in the local database. loadResponse replaces the asset's
 * setup row with one for locationId. Then, for each submitted checklist, it reads the stored
 * results for that checklist and asset. It passes each new or changed result to saveLine, which
 * stamps the current user and time and then deletes and inserts the row.
 */
package com.lanvolia.handheld.api.checklist;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.ChecklistResultDao;
import com.lanvolia.handheld.api.query.FixedAssetSetupDao;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.UserContext;
import com.lanvolia.handheld.model.ChecklistResult;
import com.lanvolia.handheld.model.ChecklistWithResults;
import com.lanvolia.handheld.model.FixedAssetLocation;

import java.util.Date;
import java.util.List;

/**
 * Local database task that saves an asset's setup location and then writes back only the
 * checklist results that are new or changed.
 */
public class StockSubmitRequest extends TaskBase {

    public int assetId;
    public int locationId;
    /**
     * checklists and each entry's checklist and checklistResults must be non-null, since
     * loadResponse dereferences all three.
     */
    public List<ChecklistWithResults> checklists;

    public StockSubmitRequest(TaskContext context) {
        super(context);
    }

    /**
     * Linear search by row id; returns null when no stored row has that id.
     */
    private ChecklistResult findLine(List<ChecklistResult> results, int id){

        for (ChecklistResult result : results){

            if (result.id == id){

                return result;
            }
        }

        return null;
    }

    private void saveLine(ChecklistResultDao checklistResultDao, ChecklistResult result){

        UserContext userContext = ContextRegistry.getInstance().getUserContext();

        result.personnelId = userContext.getLevel();
        result.lastUpdaterUserGuid = userContext.getUserGuid();
        result.lastUpdatedDate = new Date();

        // The delete by item and asset runs before the insert so the new row takes the place of
        // the old one.
        checklistResultDao.deleteByItemAndAsset(result.checkListItemId, result.fixedAssetId);
        checklistResultDao.insert(result);
    }

    @Override
    protected Class getResponseClass() {
        return StockSubmitResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected StockSubmitResponse loadResponse() {

        StockSubmitResponse result = new StockSubmitResponse();

        FixedAssetSetupDao fixedAssetSetupDao = new FixedAssetSetupDao(getDatabase());
        ChecklistResultDao checklistResultDao = new ChecklistResultDao(getDatabase());

        // build the location entity
        FixedAssetLocation location = new FixedAssetLocation();
        location.fixedAssetId = assetId;
        location.locationId = locationId;

        // update site location
        fixedAssetSetupDao.deleteByFixedAssetId(assetId);
        fixedAssetSetupDao.insert(location);

        // update checklist results
        for (ChecklistWithResults entry : checklists){

            // Originals are read for assetId, the same asset the location was just saved
            // under.
            List<ChecklistResult> orig = checklistResultDao.findByChecklistAndAsset(entry.checklist.id, assetId);

            for (ChecklistResult item : entry.checklistResults){
                // A result with id 0 has no stored row and is always saved. Any other result is
                // compared with the stored row of the same id, or with null if findLine finds
                // none. For example, ids 0, 7 and 9 with only 9 edited save 0 and 9.
                if (item.id == 0 || item.differsFrom(findLine(orig, item.id))){

                    saveLine(checklistResultDao, item);
                }
            }
        }

        return result;
    }
}
