package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.core.AppView;

public interface AssetRefreshView extends AppView {
    /**
     * Asks for the local changes, the merges among them, to be sent to the server.
     */
    void uploadMerge();
}
