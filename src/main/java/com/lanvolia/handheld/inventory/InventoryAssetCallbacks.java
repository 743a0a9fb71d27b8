package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Controller callbacks that the asset list casts to for refresh, add and ignore.
 */
public interface InventoryAssetCallbacks extends AppView {
    void refreshInventory();

    void onAssetAdded(FixedAsset fixedAsset);

    void onAssetIgnored(FixedAsset fixedAsset);
}
