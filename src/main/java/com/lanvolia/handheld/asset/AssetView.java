package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.asset.selection.AssetSelectionListener;
import com.lanvolia.handheld.core.FullAppView;
import com.lanvolia.handheld.model.AttachedFile;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

public interface AssetView extends AssetSelectionListener, FullAppView {
    void showTagDetails(final String rfid);

    /**
     * Opens the edit form for the asset that is passed in; showTagDetails and showTagActions open
     * the tag test and tag locate screens for an RFID.
     */
    void editAsset(final FixedAsset asset);

    void takePhoto(final FixedAsset asset);

    void showAssetPhotos(final FixedAsset asset);

    void loadPhotos(final FixedAsset asset);

    void showPhotos(final FixedAsset asset, final List<AttachedFile> items, final int page);

    void showTagActions(final String rfid);
}
