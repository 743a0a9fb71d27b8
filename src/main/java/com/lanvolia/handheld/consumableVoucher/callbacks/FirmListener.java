package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.Firm;

/**
 * Callback fired with the chosen firm.
 */
public interface FirmListener {
    void onFirmSelected(Firm firm);
}
