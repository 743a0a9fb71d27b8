/*
 * Callback that receives a selected model, typed as Brand.
 */
package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.model.Brand;

public interface ModelSelectionListener {
    void onModelSelected(final Brand brand);
}
