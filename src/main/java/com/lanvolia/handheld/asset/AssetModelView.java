/*
 * Declares the callback through which a model picker reports the chosen model, typed as Brand.
 */
package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Brand;

public interface AssetModelView extends AppView {
    void onModelSelected(final Brand brand);
}
