package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.FullAppView;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Callbacks for the four asset actions: edit, add a note, update physical condition and locate.
 */
public interface AssetStatusListener extends FullAppView {
    void onEditAsset(FixedAsset asset);

    void onLocateAsset(FixedAsset asset);

    void onAddNote(FixedAsset asset);

    void onUpdatePhysicalCondition(FixedAsset asset);
}
