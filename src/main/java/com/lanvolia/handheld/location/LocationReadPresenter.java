/*
 * Receives the RFID that LocationReadTagFragment reports after repeated sightings.
 */
package com.lanvolia.handheld.location;

import com.lanvolia.handheld.core.AppView;

public interface LocationReadPresenter extends AppView
{
    void onLocationTagRead(String rfid);
}
