/*
 * Actions the multiple-asset fragment sends to its host: merge one asset, or finish.
 */
package com.lanvolia.handheld.mergeTag;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;

public interface MergeTagAssetCallback extends AppView
{
    void onAssetSelected(FixedAsset asset);
    void onCancelRequested();
}
