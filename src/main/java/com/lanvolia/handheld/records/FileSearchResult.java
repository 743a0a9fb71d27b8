package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.RfidRead;

import java.util.List;

/**
 * RFID reads found for one assignment by FileSearchQuery.
 */
public class FileSearchResult extends ResultBase {

    public List<RfidRead> rfidReads;

}
