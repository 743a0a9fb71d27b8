package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.Location;

/**
 * Callback fired when a voucher is removed; the voucher arrives typed as Location.
 */
public interface VoucherRemoveListener {
    void onVoucherRemoved(Location voucher);
}
