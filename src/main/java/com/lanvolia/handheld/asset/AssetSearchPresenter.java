package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.AssetBundle;

/**
 * Controller of the search form (AssetSearchFragment). The pickers and scans answer through the
 * selection listeners the form implements.
 */
public interface AssetSearchPresenter extends AppView {

    /**
     * Opens the add form; with saveMultiple the form stays open for the next asset after a save.
     */
    void startAddAsset(boolean saveMultiple);

    /**
     * Sends the local changes, the merges among them, to the server.
     */
    void uploadMerge();

    void onSearchCategoryClicked();

    void onSearchBrandClicked();

    /**
     * Lists the models of the given brand.
     */
    void loadModelsOfBrand(int brandId);

    void onSearchLocationClicked();

    /**
     * Finds the asset of an active tag read over NFC or as a QR code.
     */
    void searchByActiveTag();

    void onSearchScanRfidClicked();

    void onScanSerialClicked();

    void onScanLhSerialClicked();

    void onScanLocationClicked();

    /**
     * Finds assets by a typed asset code.
     */
    void searchByCode(String assetCode);

    void searchAssets(AssetBundle criteria);
}
