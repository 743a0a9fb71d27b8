package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.NamedItem;

/**
 * Callback fired with the chosen entity, typed only as NamedItem.
 */
public interface AssetEntityListener {
    void onEntitySelected(NamedItem entity);
}
