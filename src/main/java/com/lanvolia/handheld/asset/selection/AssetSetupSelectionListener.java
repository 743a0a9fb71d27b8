package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.model.Personnel;

public interface AssetSetupSelectionListener {
    /**
     * The picked setup is passed as a Personnel.
     */
    void onSetupSelected(final Personnel setup);
}
