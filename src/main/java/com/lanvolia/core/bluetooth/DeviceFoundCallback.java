/*
 * Receives each device reported during a scan started by BluetoothController.
 */
package com.lanvolia.core.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface DeviceFoundCallback {

    public void onDeviceFound(BluetoothDevice device);
}
