package com.lanvolia.handheld.inventory;

/**
 * Adds nothing to InventorySummaryBaseView. StatusSummaryFragment uses it as its controller type.
 */
public interface InventorySummaryView extends InventorySummaryBaseView {}
