/*
 * Lets an app view receive a fixed asset through mergeAsset.
 */
package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;

public interface AssetSelectionListener extends AppView {
    void mergeAsset(final FixedAsset asset);
}
