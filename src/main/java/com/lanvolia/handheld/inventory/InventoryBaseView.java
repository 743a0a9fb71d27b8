/*
 * Marker interface adding no methods to AppView, used as CategoryListFragment's controller type.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;

public interface InventoryBaseView extends AppView {}
