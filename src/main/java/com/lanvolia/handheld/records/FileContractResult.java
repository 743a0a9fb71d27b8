package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Fixed asset matched by RFID in FileContractQuery.
 */
public class FileContractResult extends ResultBase {

    public FixedAsset asset;

}
