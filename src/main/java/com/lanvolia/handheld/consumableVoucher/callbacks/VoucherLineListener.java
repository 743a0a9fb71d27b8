package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.Brand;

/**
 * Callback fired with the brand of the chosen line.
 */
public interface VoucherLineListener {
    void onLineSelected(Brand brand);
}
