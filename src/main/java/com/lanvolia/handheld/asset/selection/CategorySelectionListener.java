/*
 * Callback that receives a selected asset category.
 */
package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.model.AssetCategory;

public interface CategorySelectionListener {
    void onCategorySelected(final AssetCategory category);
}
