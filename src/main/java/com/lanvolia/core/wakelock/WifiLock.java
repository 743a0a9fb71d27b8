/*
 * Keeps Wi-Fi active through a full-mode Wi-Fi lock tagged with the activity's class name; release
 * frees it and nulls the field, so calling release again does nothing.
 */
package com.lanvolia.core.wakelock;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiLock extends ActivityLock {

    private WifiManager.WifiLock wifiLock;
    private WifiManager wifiManager;

    public WifiLock(Activity activity) {
        super(activity);

        wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void release() {
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }
    }

    public void acquire() {
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, getActivityName());
        wifiLock.acquire();
    }

}
