/*
 * Single callback that receives the brand tapped in BrandSelectionFragment.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.NamedItem;

public interface BrandSelectionView extends AppView {
    void onBrandSelected(NamedItem brand);
}
