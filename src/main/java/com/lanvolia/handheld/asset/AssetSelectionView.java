package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.asset.selection.AssetRefreshView;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

public interface AssetSelectionView extends AssetRefreshView {
    /**
     * An empty result goes to showEmptyAssets, not to showAssets.
     */
    void showAssets(final List<FixedAsset> assets);

    void showEmptyAssets();

    void onAssetSelected(final FixedAsset asset);
}
