package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Location;

/**
 * location is findById's result for the requested id, as returned.
 */
public class ItemByIdResponse extends ResultBase {
    public Location location;
}
