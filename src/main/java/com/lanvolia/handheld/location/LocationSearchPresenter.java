/*
 * Actions forwarded by LocationSearchFragment: QR read, keyword search and database request.
 */
package com.lanvolia.handheld.location;

import com.lanvolia.handheld.core.AppView;

public interface LocationSearchPresenter extends AppView
{
    void readQrCode();

    void searchLocations(String text);

    void onDatabaseRequested();
}
