/*
 * Receives connection events and incoming lines from BluetoothController; every method is called
 * on the main thread.
 */
package com.lanvolia.core.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BluetoothListener {

    public void onConnected(BluetoothDevice device);

    public void onConnectFailed(BluetoothDevice device);

    public void onMessage(BluetoothDevice device, String message);

    public void onDisconnected(BluetoothDevice device);

    public void onConnectionLost(BluetoothDevice device);
}
