/*
 * Names the location selection controller; adds nothing to ItemListController.
 */
package com.lanvolia.handheld.assetSetup;

import com.lanvolia.handheld.core.ItemListController;

public interface LocationSelectionPresenter extends ItemListController {
}
