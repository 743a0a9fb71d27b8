/*
 * Names the location picker's controller; it adds nothing to ItemListController.
 */
package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.ItemListController;

public interface AssetLocationView extends ItemListController {
}
