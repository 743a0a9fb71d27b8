package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.FullAppView;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Callbacks for four asset outcomes: confirmed, moved, removed and disposed.
 */
public interface AssetStatusListener extends FullAppView {
    void onAssetConfirmed(FixedAsset asset);

    void onAssetMoved(FixedAsset asset);

    void onAssetRemoved(FixedAsset asset);

    void onAssetDisposed(FixedAsset asset);
}
