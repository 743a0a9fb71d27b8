package com.lanvolia.handheld.api.checklist;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.LocationAssetCount;

import java.util.List;

/**
 * Count records returned for the requested location and category.
 */
public class StockHistoryResponse extends ResultBase {

    public List<LocationAssetCount> history;
}
