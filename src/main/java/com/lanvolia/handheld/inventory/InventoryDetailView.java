/*
 * Controller type of AssignmentDetailFragment, joining the base, role and lookup views with
 * finishing the count.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;

public interface InventoryDetailView extends 
  AppView,
  InventoryBaseView,
  RoleListView,
  InventoryLookupView
{
    void confirmFinishCount();
}
