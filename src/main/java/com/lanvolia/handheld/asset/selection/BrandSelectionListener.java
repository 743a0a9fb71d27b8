/*
 * Callback that receives a selected brand, passed as a NamedItem.
 */
package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.model.NamedItem;

public interface BrandSelectionListener {
    void onBrandSelected(final NamedItem brand);
}
