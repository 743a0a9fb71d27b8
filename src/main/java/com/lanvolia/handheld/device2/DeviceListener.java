/*
 * Callback set with empty default bodies, so subclasses override only the events they need;
 * DeviceManager and the response handlers call these.
 */
package com.lanvolia.handheld.device2;

import android.bluetooth.BluetoothDevice;

public class DeviceListener {

    public void onReady() {}

    public void onBeeperLevel(int level) {}

    public void onBatteryChanged(int level, boolean charging) {}

    public void onConnectionLost(BluetoothDevice device) {}

    public void onTagFound(String tagHex) {}

    public void onWriteResult(String tagHex, boolean result) {}

    public void onReadResult(String tagHex, boolean result, String value) {}

    public void onConfigChanged(boolean result) {}

    public void onPowerChanged(short power, int tari) {}

    public void onTriggerPressed() {}

    public void onDeviceDisconnected(BluetoothDevice device) {}

    public void onLockResult(String tagHex, boolean result) {}

    public void onDynamicPowerChanged(boolean enabled) {}

    public void onProximity(int percent) {}

    public void onAccessCriteriaSet(boolean result) {}

    /**
     * Defaults to true, so onTagFound reaches every listener that does not override this.
     */
    public boolean isActive() { return true; }

    public void onTriggerReleased() {}

    public void onRefresh() {}
}
