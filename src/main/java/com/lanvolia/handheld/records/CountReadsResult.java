package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.RfidRead;

import java.util.List;

/**
 * RFID reads found for one assignment by CountReadsQuery.
 */
public class CountReadsResult extends ResultBase {

    public List<RfidRead> rfidReads;

}
