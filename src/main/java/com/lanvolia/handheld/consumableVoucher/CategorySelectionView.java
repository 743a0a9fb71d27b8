/*
 * Single callback that receives the asset category tapped in CategorySelectionFragment's tree.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.AssetCategory;

public interface CategorySelectionView extends AppView {
    void onCategorySelected(AssetCategory category);
}
