package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.model.FixedAssetMerge;

public interface ItemSelectionListener {
    /**
     * The picked item is passed as a FixedAssetMerge.
     */
    void onItemSelected(final FixedAssetMerge item);
}
