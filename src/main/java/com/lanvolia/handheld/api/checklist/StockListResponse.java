package com.lanvolia.handheld.api.checklist;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.ChecklistWithResults;

import java.util.List;

/**
 * Asset details plus each checklist with its results, in lookup order.
 */
public class StockListResponse extends ResultBase {

    public AssetDetails assetDetails;
    public List<ChecklistWithResults> entries;
}
