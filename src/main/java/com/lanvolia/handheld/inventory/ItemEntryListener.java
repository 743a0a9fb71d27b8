/*
 * Controller callback that locates the tag of one scanned item entry.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.emdk.inventory.ItemHolder;

public interface ItemEntryListener extends AppView {

    void onLocateItem(ItemHolder itemEntry);
}
