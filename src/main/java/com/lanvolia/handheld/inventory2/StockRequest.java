package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.CustomFieldDefinitionDao;
import com.lanvolia.handheld.model.VoucherDefinition;

public class StockRequest extends TaskBase {
    public VoucherDefinition definition;
    
    public StockRequest(final TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return StockResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected StockResponse loadResponse() {
        StockResponse response = new StockResponse();
        // definition must be set before running. Its definitionId is paired with the fixed data
        // type 2200, and changing that constant changes which definitions are returned.
        response.customFieldDefinitions = new CustomFieldDefinitionDao(getDatabase()).findByDataTypeAndSubData(2200, definition.definitionId);
        return response;
    }
}
