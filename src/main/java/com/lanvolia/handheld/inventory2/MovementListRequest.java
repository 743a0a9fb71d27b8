/*
 * Looks up asset card types that match a category, brand and model id through AssetCardQuery and
 * returns the list as is in a MovementListResponse.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.AssetCardQuery;

public class MovementListRequest extends TaskBase {
    /**
     * The three ids must be set before the task runs; any that are left unset stay 0 and are
     * passed as 0.
     */
    public int categoryId;
    public int brandId;
    public int modelId;
    
    public MovementListRequest(final TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return MovementListResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected MovementListResponse loadResponse() {
        MovementListResponse response = new MovementListResponse();
        response.assetCards = new AssetCardQuery(getDatabase()).findByCategoryBrandAndModel(categoryId, brandId, modelId);
        return response;
    }
}
