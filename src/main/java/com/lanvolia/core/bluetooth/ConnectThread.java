/*
 * Opens an RFCOMM client socket to one device on its own thread and reports the outcome to a
 * ConnectCallback. The socket is created in the constructor on the caller's thread. launch runs
 * the blocking connect on the worker, and cancel closes the socket from another thread.
 */
package com.lanvolia.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class ConnectThread extends WorkerThread {

    private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final UUID customUuid = UUID.fromString("2ad8a392-0e49-e52c-a6d2-60834c012263");

    private final BluetoothDevice device;
    private final BluetoothSocket socket;

    public ConnectThread(BluetoothDevice device) {
        this.device = device;
        this.socket = createSocket(device);
    }

    private BluetoothSocket createSocket(BluetoothDevice device) {
        BluetoothSocket socket = null;

        try {
            // SDK levels above JELLY_BEAN use customUuid and older ones sppUuid. If creation
            // fails, socket stays null and connect reports failure.
            UUID uuid = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN ? customUuid : sppUuid;
            socket = device.createRfcommSocketToServiceRecord(uuid);
        } catch (IOException e) {
            Log.d(BluetoothController.TAG, "Unable to create connection socket");
        }
        return socket;
    }

    /**
     * Blocks until the socket connects or fails, then fires exactly one callback. On failure the
     * socket is closed before onFailure. Closing it through onCancel makes socket.connect throw,
     * which also ends in onFailure.
     */
    protected void connect(ConnectCallback callback) {
        boolean success = false;
        if (this.socket != null) {
            try {
                socket.connect();
                success = true;
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ex) {
                }
            }
        }
        if (success)
            callback.onSuccess(device, socket);
        else
            callback.onFailure(device);
    }

    @Override
    protected void onCancel() {
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            Log.d(BluetoothController.TAG, "Unable to cancel connection thread");
        }
    }

    @Override
    protected void process(WorkerArg task) {
        connect((ConnectCallback) task);
    }
}
