/*
 * Single callback that receives the location tapped in SourceLocationFragment as the source.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Location;

public interface SourceLocationView extends AppView {
    void onSourceLocationSelected(Location location);
}
