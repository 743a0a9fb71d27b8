package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.Location;

/**
 * Callback fired with the chosen source location.
 */
public interface SourceLocationListener {
    void onSourceLocationSelected(Location location);
}
