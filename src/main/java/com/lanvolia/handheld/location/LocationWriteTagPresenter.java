/*
 * Outcomes reported by LocationWriteTagFragment, each with the tag id and target RFID from its
 * arguments.
 */
package com.lanvolia.handheld.location;

import com.lanvolia.handheld.core.AppView;

public interface LocationWriteTagPresenter extends AppView
{
    void onWriteSucceeded(int locationId, String rfid);

    void onWriteFailed(int locationId, String rfid);

    void onWriteFlowStarted(int locationId, String rfid);
}
