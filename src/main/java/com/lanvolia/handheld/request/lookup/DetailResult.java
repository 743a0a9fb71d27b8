package com.lanvolia.handheld.request.lookup;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.RfidTag;

import java.util.List;

/**
 * Result of DetailRequest: the queried id and rfid, with the matching tags.
 */
public class DetailResult extends ResultBase {

    public int id;
    public String rfid;
    public List<RfidTag> tags;
}
