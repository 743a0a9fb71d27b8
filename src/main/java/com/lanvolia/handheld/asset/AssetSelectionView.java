package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.asset.selection.AssetRefreshView;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

public interface AssetSelectionView extends AssetRefreshView {
    /**
     * An emptied list goes to closeSelection, not to mergeAssets.
     */
    void mergeAssets(final List<FixedAsset> assets);

    void closeSelection();

    void onAssetSelected(final FixedAsset asset);
}
