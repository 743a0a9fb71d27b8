/*
 * Controller callbacks for a code entered for lookup, a refresh request and a chosen location.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Location;

public interface InventoryLookupView extends AppView {

    void onCodeEntered(String code);

    void onRefresh();

    void onEntitySelected(Location location);
}
