/*
 * Callback contract for an app view that is told which brand was selected.
 */
package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.NamedItem;

public interface AssetBrandView extends AppView {
    void onBrandSelected(NamedItem brand);
}
