/*
 * Result type carrying one RfidTag in item, which CountRequest fills from its lookup.
 */
package com.lanvolia.handheld.request.lookup;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.RfidTag;

public class CountResult extends ResultBase {

    public RfidTag item;
}
