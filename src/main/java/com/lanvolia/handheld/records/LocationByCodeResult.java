package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Location;

/**
 * Location found by code in LocationByCodeQuery.
 */
public class LocationByCodeResult extends ResultBase {

    public Location location;

}
