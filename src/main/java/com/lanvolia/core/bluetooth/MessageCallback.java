/*
 * Receives non-empty lines and connection loss from a ReceiveThread, on that worker thread.
 */
package com.lanvolia.core.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface MessageCallback extends WorkerArg {

    public void onMessage(BluetoothDevice device, String message);

    public void onConnectionLost(BluetoothDevice device);
}
