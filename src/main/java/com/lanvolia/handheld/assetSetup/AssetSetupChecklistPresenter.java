/*
 * Controller calls the checklist fragment makes: onSetupLocationTouched when the location spinner
 * is touched, and saveChecklist when the save button is pressed.
 */
package com.lanvolia.handheld.assetSetup;

import com.lanvolia.handheld.model.ChecklistWithResults;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.core.AppView;

import java.util.List;

public interface AssetSetupChecklistPresenter extends AppView {
    void onSetupLocationTouched();

    void saveChecklist(FixedAsset asset, Location setupLocation, List<ChecklistWithResults> checklistAssetResults);

}
