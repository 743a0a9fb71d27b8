package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;

/**
 * View that shows locations and item, and opens location, brand and model pickers.
 */
public interface ConsumableVoucherEditView extends AppView {
    void showLocationsAndItem(Location sourceLocation, Location targetLocation, FixedAsset fixedAsset);
    void showSourceLocationPicker();

    void showTargetLocationPicker();

    void showBrandPicker();

    void showModelPicker();
}
