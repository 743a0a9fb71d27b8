package com.lanvolia.handheld.location;

import com.lanvolia.handheld.core.AppView;

public interface LocationTagActionPresenter extends AppView
{
    /**
     * Receives a scanned RFID; the user then confirms or cancels the action.
     */
    void onRfidReceived(String rfid);

    void onTagActionConfirmed();

    void onTagActionCancelled();
}
