/*
 * Single callback that receives the location tapped in TargetLocationFragment as the target.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Location;

public interface TargetLocationView extends AppView {
    void onTargetLocationSelected(Location location);
}
