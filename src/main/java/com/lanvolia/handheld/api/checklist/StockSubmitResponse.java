/*
 * Empty result type; a completed StockSubmitRequest returns it with no data.
 */
package com.lanvolia.handheld.api.checklist;

import com.lanvolia.core.data.database.ResultBase;

public class StockSubmitResponse extends ResultBase {
}
