package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;

/**
 * Implemented by AssetActivity; no fragment takes it as its controller.
 */
public interface AssetPersonnelView extends AppView {

    /**
     * Closes every screen above the first one.
     */
    void closeAll();
}
