package com.lanvolia.handheld.api.checklist;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAssetLocation;

/**
 * Holds the location record found for StockItemRequest's assetId.
 */
public class StockItemResponse extends ResultBase {

    public FixedAssetLocation assetSetup;
}
