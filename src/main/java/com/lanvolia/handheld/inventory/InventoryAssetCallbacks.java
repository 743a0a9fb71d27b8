package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Controller callbacks that the asset list casts to for refresh, showing details and ignore.
 */
public interface InventoryAssetCallbacks extends AppView {
    void refreshInventory();

    void onShowAssetDetail(FixedAsset fixedAsset);

    void onAssetIgnored(FixedAsset fixedAsset);
}
