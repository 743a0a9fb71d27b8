/*
 * View for inventory summary screens: showAssets lists assets along with a SummaryType, and
 * closeAssetList dismisses that list.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

public interface InventorySummaryBaseView extends AppView {

    /**
     * Passed to showAssets; LocationSummaryFragment reports LOCATION.
     */
    enum SummaryType {

        LOCATION,

        GENERAL

    }

    void showAssets(List<FixedAsset> assets, SummaryType summaryType);

    void closeAssetList();


}
