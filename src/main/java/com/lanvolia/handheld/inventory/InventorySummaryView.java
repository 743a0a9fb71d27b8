package com.lanvolia.handheld.inventory;

/**
 * Adds nothing to InventorySummaryView2. StatusSummaryFragment uses it as its controller type.
 */
public interface InventorySummaryView extends InventorySummaryView2 {}
