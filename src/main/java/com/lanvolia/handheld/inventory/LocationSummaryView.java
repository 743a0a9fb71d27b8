package com.lanvolia.handheld.inventory;

/**
 * Marker contract for the location summary tab; it adds nothing to InventorySummaryView2.
 */
public interface LocationSummaryView extends InventorySummaryView2 {
}
