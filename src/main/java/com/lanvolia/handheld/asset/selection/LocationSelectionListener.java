/*
 * Callback that receives a selected location.
 */
package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.model.Location;

public interface LocationSelectionListener {
    void onLocationSelected(final Location location);
}
