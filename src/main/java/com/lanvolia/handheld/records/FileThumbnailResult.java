package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Location;

/**
 * Location found by code in FileThumbnailQuery.
 */
public class FileThumbnailResult extends ResultBase {

    public Location location;

}
