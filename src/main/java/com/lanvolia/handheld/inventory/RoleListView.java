/*
 * Marker interface with no methods beyond AppView, used by RoleListFragment and included in
 * InventoryDetailView.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;

public interface RoleListView extends AppView {}
