package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Controller of the add/update form (AssetAddOrUpdateFragment). The pickers and scans answer
 * through the selection listeners the form implements.
 */
public interface AssetPresenter extends AppView {

    /**
     * Lists the models of the given brand.
     */
    void reloadModels(int brandId);

    /**
     * Loads the custom fields of the category; the form gets them through updateCustomFields.
     */
    void loadCustomFields(int categoryId);

    void onCategoryClicked();

    void onBrandClicked();

    void onLocationClicked();

    void onPersonnelClicked();

    /**
     * Reads an active tag (NFC or QR) and, when it may be assigned, sets its id as the device id.
     */
    void onAssignTagClicked();

    void onScanRfidClicked();

    void onScanSerialClicked();

    void onScanLhSerialClicked();

    void onScanLocationClicked();

    /**
     * Saves the selected asset with its active tag removed.
     */
    void removeActiveTag();

    /**
     * Saves the asset, new or existing.
     */
    void updateAsset(FixedAsset asset);
}
