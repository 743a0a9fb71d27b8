package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;

/**
 * View that shows locations and item, opens location and asset pickers and scans an asset's RFID.
 */
public interface ConsumableVoucherEditView extends AppView {
    void showLocationsAndItem(Location sourceLocation, Location targetLocation, FixedAsset fixedAsset);
    void showSourceLocationPicker();

    void showTargetLocationPicker();

    void showAssetPicker();

    void scanAssetRfid();
}
