package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

public interface InventorySummaryView2 extends AppView {

    /**
     * Passed to showSummaries; LocationSummaryFragment reports LOCATION.
     */
    enum SummaryType {

        LOCATION,

        GENERAL

    }

    void showSummaries(List<FixedAsset> assets, SummaryType summaryType);

    void refresh2();


}
