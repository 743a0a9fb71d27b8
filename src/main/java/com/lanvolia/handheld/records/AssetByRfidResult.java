package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Fixed asset matched by RFID in AssetByRfidQuery.
 */
public class AssetByRfidResult extends ResultBase {

    public FixedAsset asset;

}
