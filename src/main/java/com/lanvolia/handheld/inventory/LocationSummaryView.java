package com.lanvolia.handheld.inventory;

/**
 * Marker contract for the location summary tab; it adds nothing to InventorySummaryBaseView.
 */
public interface LocationSummaryView extends InventorySummaryBaseView {
}
