package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.Location;

/**
 * Callback fired with the chosen target location.
 */
public interface TargetLocationListener {
    void onTargetLocationSelected(Location location);
}
