package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.NamedItem;

/**
 * Callback fired with the chosen brand, typed only as NamedItem.
 */
public interface BrandListener {
    void onBrandSelected(NamedItem brand);
}
