package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.CountEntry;
import com.lanvolia.handheld.model.CountSummary;

/**
 * Asset details, count entry and summary filled by AssetCountDetailQuery.
 */
public class AssetCountDetailResult extends ResultBase {

    public AssetDetails assetDetails;
    public CountEntry countEntry;
    public CountSummary countSummary;

}
