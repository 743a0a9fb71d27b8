/*
 * Empty result; its arrival signals that the delete ran.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;

public class DeleteCountEntryResult extends ResultBase {

}
