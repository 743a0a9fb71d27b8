package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Location;

/**
 * Location matched by RFID in LocationByRfidQuery.
 */
public class LocationByRfidResult extends ResultBase {

    public Location location;

}
