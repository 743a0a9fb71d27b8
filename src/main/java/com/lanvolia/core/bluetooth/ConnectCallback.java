/*
 * Reports the outcome of one ConnectThread attempt on that worker thread; onSuccess hands over the
 * connected socket.
 */
package com.lanvolia.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

public interface ConnectCallback extends WorkerArg {

    public void onSuccess(BluetoothDevice device, BluetoothSocket socket);

    public void onFailure(BluetoothDevice device);

}
