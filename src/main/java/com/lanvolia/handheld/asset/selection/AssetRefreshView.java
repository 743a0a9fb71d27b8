package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.core.AppView;

public interface AssetRefreshView extends AppView {
    /**
     * Asks the view to reload what it currently shows.
     */
    void refresh();
}
