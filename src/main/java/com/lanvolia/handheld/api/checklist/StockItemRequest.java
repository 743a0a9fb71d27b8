/*
 * Loads the setup location record for one fixed asset from the local database; queryResponse
 * delegates to loadResponse, which asks a FixedAssetSetupDao for the record matching assetId.
 */
package com.lanvolia.handheld.api.checklist;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetSetupDao;

public class StockItemRequest extends TaskBase {

    /**
     * Set this before the task runs; if left unset, the lookup uses id 0.
     */
    public int assetId;

    public StockItemRequest(TaskContext context) {
        super(context);
    }


    @Override
    protected Class getResponseClass() {
        return StockItemResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected StockItemResponse loadResponse() {

        StockItemResponse result = new StockItemResponse();
        FixedAssetSetupDao dao = new FixedAssetSetupDao(getDatabase());

        result.assetSetup = dao.findByFixedAssetId(assetId);

        return result;
    }
}
