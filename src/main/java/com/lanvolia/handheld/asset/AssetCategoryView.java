/*
 * Declares the callback through which a category picker reports the chosen category.
 */
package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.AssetCategory;

public interface AssetCategoryView extends AppView {
    void onCategorySelected(final AssetCategory category);
}
