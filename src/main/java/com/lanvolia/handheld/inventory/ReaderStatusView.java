/*
 * View contract for the reader status tab, which needs only refreshing.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.Refreshable;

public interface ReaderStatusView extends Refreshable {

}
