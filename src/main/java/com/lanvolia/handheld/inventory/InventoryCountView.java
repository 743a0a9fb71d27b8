/*
 * Controller contract for the counting screen. It joins asset and item-entry callbacks with
 * operations to record counts, search, save pending counts, pick a location, mark lookup start and
 * finish.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.emdk.inventory.ItemHolder;
import com.lanvolia.handheld.model.FixedAsset;

public interface InventoryCountView extends AppView, InventoryAssetCallbacks, ItemEntryListener {
    void recordCount(ItemHolder<FixedAsset> pattern);

    void showAssetSearch();

    void savePendingCounts();

    void showLocationSelection();

    void onLookupStarted();

    void confirmFinishCount();
}
