/*
 * Declares triggers that open the source and target location pickers, and one call that shows both
 * chosen locations together.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Location;

public interface LocationPairView extends AppView {
    void showSourceLocationPicker();

    void showTargetLocationPicker();

    void showLocationPair(Location sourceLocation, Location targetLocation);
}
