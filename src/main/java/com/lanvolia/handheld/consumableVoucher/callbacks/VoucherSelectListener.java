package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.Location;

/**
 * Callback fired when a voucher is chosen; the voucher arrives typed as Location.
 */
public interface VoucherSelectListener {
    void onVoucherSelected(Location voucher);
}
