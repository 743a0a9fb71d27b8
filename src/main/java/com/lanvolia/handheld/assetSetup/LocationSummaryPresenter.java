/*
 * Calls the location summary screen makes from its three buttons and from scanned barcodes.
 */
package com.lanvolia.handheld.assetSetup;

import com.lanvolia.handheld.core.AppView;

public interface LocationSummaryPresenter extends AppView {
    void onChangeLocationClicked();

    void onSearchClicked();

    void onUploadClicked();

    void onSearchQuery(String rfid);
}
