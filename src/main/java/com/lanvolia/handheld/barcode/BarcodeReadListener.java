/*
 * Callback through which a read fragment reports each scanned code to its host.
 */
package com.lanvolia.handheld.barcode;

import com.lanvolia.handheld.core.AppView;

public interface BarcodeReadListener extends AppView {

    void onCodeScanned(String barcode);
}
