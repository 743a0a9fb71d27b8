/*
 * Empty result; its arrival signals that the single save ran.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;

public class SaveCountEntryResult extends ResultBase {

}
