package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Location;

/**
 * Location matched by RFID in FileOwnerQuery.
 */
public class FileOwnerResult extends ResultBase {

    public Location location;

}
