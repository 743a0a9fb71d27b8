/*
 * Controller for list screens that open a tapped Location through showItem.
 */
package com.lanvolia.handheld.core;

import com.lanvolia.handheld.model.Location;

public interface ItemListController extends AppView {
    void showItem(Location location);
}
