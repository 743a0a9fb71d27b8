package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.CountEntry;
import com.lanvolia.handheld.model.CountSummary;

/**
 * Asset details, count entry and summary filled by FileAccessQuery.
 */
public class FileAccessResult extends ResultBase {

    public AssetDetails assetDetails;
    public CountEntry countEntry;
    public CountSummary countSummary;

}
