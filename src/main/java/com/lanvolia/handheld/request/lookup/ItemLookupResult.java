/*
 * Result carrying the RfidTag that ItemLookupRequest stored.
 */
package com.lanvolia.handheld.request.lookup;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.RfidTag;

public class ItemLookupResult extends ResultBase {

    public RfidTag item;
}
