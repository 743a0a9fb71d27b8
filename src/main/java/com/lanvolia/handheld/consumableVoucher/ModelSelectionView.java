/*
 * Single callback that receives the model, typed as Brand, chosen in ModelSelectionFragment.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Brand;

public interface ModelSelectionView extends AppView {
    void onModelSelected(Brand model);
}
