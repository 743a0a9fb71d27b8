/*
 * Reads one location's count history for one category from the local database. queryResponse
 * delegates to loadResponse, which opens an AssetCountDao on getDatabase() and puts its findCounts
 * result into a new StockHistoryResponse.
 */
package com.lanvolia.handheld.api.checklist;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.AssetCountDao;

/**
 * Local database task that reads the count history for one location and category.
 */
public class StockHistoryRequest extends TaskBase {

    /**
     * Both ids must be set before the task runs; they reach findCounts unchecked, so an unset
     * field queries id 0.
     */
    public int locationId;
    public int categoryId;

    public StockHistoryRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return StockHistoryResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected StockHistoryResponse loadResponse() {

        StockHistoryResponse result = new StockHistoryResponse();
        AssetCountDao assetCountDao = new AssetCountDao(getDatabase());

        result.history = assetCountDao.findCounts(locationId, categoryId);

        return result;
    }

}
