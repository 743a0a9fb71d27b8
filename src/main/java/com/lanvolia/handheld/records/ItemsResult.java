/*
 * Result type with no fields beyond those of ResultBase.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;

public class ItemsResult extends ResultBase {

}
