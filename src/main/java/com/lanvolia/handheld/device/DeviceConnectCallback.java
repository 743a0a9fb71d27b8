/*
 * Lets a device search report its three outcomes to the hosting view: connected, connection
 * failed, or no device found.
 */
package com.lanvolia.handheld.device;

import android.bluetooth.BluetoothDevice;

import com.lanvolia.handheld.core.AppView;

/**
 * Bluetooth connection callback methods.
 */
public interface DeviceConnectCallback extends AppView {
    void onDeviceConnected(BluetoothDevice device);

    void onDeviceConnectFailed(BluetoothDevice device);

    void onNoDeviceFound();
}
