package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.Firm;

/**
 * Callback fired with the firm of the chosen movement.
 */
public interface VoucherMovementListener {
    void onMovementSelected(Firm firm);
}
