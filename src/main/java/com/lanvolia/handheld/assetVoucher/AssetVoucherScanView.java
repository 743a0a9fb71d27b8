package com.lanvolia.handheld.assetVoucher;

import com.lanvolia.handheld.core.AppView;

/**
 * Callback through which the search screen hands over the voucher number to look up.
 */
public interface AssetVoucherScanView extends AppView {
    void findVoucher(String voucherNo);
}
