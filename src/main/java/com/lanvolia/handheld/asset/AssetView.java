package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.asset.selection.AssetSelectionListener;
import com.lanvolia.handheld.core.FullAppView;
import com.lanvolia.handheld.model.AttachedFile;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

public interface AssetView extends AssetSelectionListener, FullAppView {
    void showAssetSearchError(final String message);

    /**
     * Shows the asset that is passed in; asset lookups report failures through
     * showAssetSearchError.
     */
    void showAssetDetails(final FixedAsset asset);

    void showAssetEdit(final FixedAsset asset);

    void showAssetSetup(final FixedAsset asset);

    void showAssetHistory(final FixedAsset asset);

    /**
     * assetId carries the whole FixedAsset, not an id.
     */
    void onAssetItemsLoaded(final FixedAsset assetId, final List<AttachedFile> items, final int page);

    void showAssetError(final String errorMessage);
}
