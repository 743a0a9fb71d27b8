/*
 * Callback that receives a chosen fixed asset.
 */
package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.FixedAsset;

public interface FixedAssetListener {
    void onFixedAssetSelected(FixedAsset fixedAsset);
}
