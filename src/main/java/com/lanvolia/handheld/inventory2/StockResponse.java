/*
 * Custom field definitions for one voucher definition, as StockRequest loads them.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.CustomFieldDefinition;

import java.util.List;

public class StockResponse extends ResultBase {
    public List<CustomFieldDefinition> customFieldDefinitions;
}
