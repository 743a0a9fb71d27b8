/*
 * Empty result; its arrival signals that the batch save ran.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;

public class SaveCountEntriesResult extends ResultBase {

}
