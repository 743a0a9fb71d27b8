/*
 * Joins the three tab views' contracts into one controller view and adds selecting a tab by its
 * title.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;

public interface InventoryTabView extends AppView, InventorySummaryView, LocationSummaryView, ReaderStatusView {

    void selectTab(String title);

}
