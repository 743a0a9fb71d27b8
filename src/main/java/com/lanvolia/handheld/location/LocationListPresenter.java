/*
 * Callbacks from LocationListFragment: a tapped location, and a press of its floating button.
 */
package com.lanvolia.handheld.location;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Location;

public interface LocationListPresenter extends AppView
{
    void onLocationSelected(Location location);

    void onDatabaseRequested();
}
