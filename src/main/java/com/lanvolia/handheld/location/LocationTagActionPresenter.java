package com.lanvolia.handheld.location;

import com.lanvolia.handheld.core.AppView;

public interface LocationTagActionPresenter extends AppView
{
    /**
     * Opens the tag test for the given RFID.
     */
    void onTestTag(String rfid);

    void onReadTagRequested();

    void onWriteTagRequested();
}
