/*
 * A screen view that also reacts when an asset category is clicked.
 */
package com.lanvolia.handheld.core;

import com.lanvolia.handheld.model.AssetCategory;

public interface EntityView
        extends AppView {

    void onEntityClicked(AssetCategory category);
}
