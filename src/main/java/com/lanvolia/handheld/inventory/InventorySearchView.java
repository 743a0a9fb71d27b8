/*
 * Controller callback that receives a search query string.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;

public interface InventorySearchView extends AppView {
    void onSearchQuery(String query);
}
