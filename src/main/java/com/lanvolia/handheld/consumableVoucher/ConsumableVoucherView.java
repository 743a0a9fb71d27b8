package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;

/**
 * startAssetVoucher and startLocationVoucher open the voucher form for a fixed asset or for locations.
 */
public interface ConsumableVoucherView extends AppView {

    void startAssetVoucher();

    void startLocationVoucher();

}
