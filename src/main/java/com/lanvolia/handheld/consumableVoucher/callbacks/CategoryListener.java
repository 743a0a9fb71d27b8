/*
 * Callback that receives the asset category a user picked.
 */
package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.AssetCategory;

public interface CategoryListener {
    void onCategorySelected(AssetCategory category);
}
