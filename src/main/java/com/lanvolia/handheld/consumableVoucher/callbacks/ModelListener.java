package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.Brand;

/**
 * Callback fired with the chosen model, typed as Brand.
 */
public interface ModelListener {
    void onModelSelected(Brand model);
}
