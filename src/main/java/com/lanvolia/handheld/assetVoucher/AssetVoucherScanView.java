package com.lanvolia.handheld.assetVoucher;

import com.lanvolia.handheld.core.AppView;

/**
 * Callback through which a scan screen receives a serial number that was read.
 */
public interface AssetVoucherScanView extends AppView {
    void showSerial(String serial);
}
