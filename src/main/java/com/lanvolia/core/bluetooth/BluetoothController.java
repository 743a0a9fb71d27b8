/*
 * Wraps the default Bluetooth adapter to scan for devices, hold one RFCOMM connection and send
 * text or bytes over it. connect starts a ConnectThread, whose result comes back to onConnected or
 * onConnectFailed. onConnected hands the socket to a ReceiveThread, which reports incoming lines
 * and loss through a MessageCallback. These callbacks run on worker threads, update the shared
 * state, connectedDevice and receiveThread fields, and post every BluetoothListener call to the
 * main looper. disconnect marks the state DISCONNECTING before cancelling the reader, so the loss
 * that follows is reported as a disconnect.
 */
package com.lanvolia.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class BluetoothController {

    static final String TAG = "BORDABLUETOOTH";

    /**
     * Starts IDLE and is written both by public calls and by callbacks on worker threads.
     */
    private ConnectionState state = ConnectionState.IDLE;
    private BluetoothDevice connectedDevice;
    private BluetoothAdapter adapter;
    private DiscoveryReceiver discoveryReceiver;
    private ReceiveThread receiveThread;
    private ConnectThread connectThread;

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, and isBluetoothEnabled then
     * reports false.
     */
    public BluetoothController() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    private void setConnectedDevice(BluetoothDevice device) {
        this.connectedDevice = device;
    }

    private void cancelThread(WorkerThread thread) {
        if (thread != null)
            thread.cancel();
    }

    private void setState(ConnectionState state) {
        log("Changing state from %s to %s", this.state.toString(), state.toString());
        this.state = state;
    }

    /**
     * Runs on the ConnectThread after its socket connected: starts the reader, records the device
     * and CONNECTED, then tells the listener on the main thread.
     */
    protected void onConnected(final BluetoothDevice device, BluetoothSocket socket, final BluetoothListener listener) {
        log("Connected to: %s", device.getName());
        final ReceiveThread thread = new ReceiveThread(device, socket);
        receiveThread = thread;
        thread.launch(new MessageCallback() {
            @Override
            public void onConnectionLost(final BluetoothDevice device) {
                // A ReceiveThread that a later connect() cancelled or cleared still reports a loss
                // when its socket closes; comparing it with the current field drops such stale
                // reports before they reset state or reach the listener.
                if (receiveThread != thread) {
                    return;
                }
                // Only disconnect() sets DISCONNECTING, and it has already cancelled the thread
                // and cleared the device, so the loss was requested.
                if (state == ConnectionState.DISCONNECTING) {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDisconnected(device);
                        }
                    });
                } else {
                    log("Connection lost: %s", device.getName());
                    // Runs on the receive thread itself; cancel interrupts it and closes the
                    // streams and socket, so the read loop ends.
                    cancelThread(receiveThread);
                    setConnectedDevice(null);
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConnectionLost(device);
                        }
                    });
                }
                // Both paths leave the controller IDLE, ready for a new connect.
                setState(ConnectionState.IDLE);
            }

            @Override
            public void onMessage(final BluetoothDevice device, final String message) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(device, message);
                    }
                });
            }
        });
        // isConnected needs this device, CONNECTED and an enabled adapter before sendBytes will
        // write.
        setConnectedDevice(device);
        setState(ConnectionState.CONNECTED);
        postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onConnected(device);
            }
        });
    }

    /**
     * Runs on the ConnectThread when the socket could not be created or connected; the socket is
     * already closed.
     */
    protected void onConnectFailed(final BluetoothDevice device, final BluetoothListener listener) {
        log("Unable to connect to: %s", device.getName());
        postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onConnectFailed(device);
            }
        });
        setState(ConnectionState.IDLE);
    }

    /**
     * Replaces any earlier receiver, and registers it before starting the scan so no found device
     * is missed; each one reaches callback on the main thread.
     */
    public void startDiscovery(Context context, final DeviceFoundCallback callback) {
        if (discoveryReceiver != null) {
            stopDiscovery();
        }
        discoveryReceiver = new DiscoveryReceiver(context, new DeviceFoundCallback() {
            @Override
            public void onDeviceFound(final BluetoothDevice device) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDeviceFound(device);
                    }
                });
            }
        });
        discoveryReceiver.register();
        adapter.startDiscovery();
    }

    /**
     * A RuntimeException from unregistering is logged and swallowed, and discoveryReceiver then
     * stays set.
     */
    public void stopDiscovery() {
        try {
            discoveryReceiver.unregister();
            adapter.cancelDiscovery();
            discoveryReceiver = null;
        }
        catch (RuntimeException e) {
            log("Unable to unregister, bluetooth already disabled");
        }
    }

    /**
     * Builds a new Handler on the main looper each call; tasks posted this way run on the main
     * thread in posting order.
     */
    protected void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * message is a String.format pattern, so a literal percent sign must be written as %%.
     */
    protected void log(String message, Object... parameters) {
        Log.d(TAG, String.format(message, parameters));
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * getBytes uses the platform default charset, and no line terminator is appended.
     */
    public boolean sendText(String command) {
        return sendBytes(command.getBytes());
    }

    /**
     * Returns false without writing unless isConnected(). An IOException from the write is logged,
     * also returns false, and leaves the state unchanged.
     */
    public boolean sendBytes(byte[] command) {
        if (isConnected()) {
            try {
                receiveThread.write(command);
                log("Command sent");
                return true;
            } catch (IOException e) {
                log("Unable to send command. Exception: %s", e.getMessage());
            }
        }
        return false;
    }

    /**
     * Cancels the current reader and any pending attempt. Clearing receiveThread makes the old
     * reader's loss callback be ignored. The outcome arrives later on the new ConnectThread.
     */
    public void connect(BluetoothDevice device, final BluetoothListener listener) {
        log("Connecting to: %s", device.getName());
        setState(ConnectionState.CONNECTING);
        cancelThread(receiveThread);
        receiveThread = null;
        cancelThread(connectThread);
        // A running discovery scan slows down connection attempts, so it is stopped first.
        adapter.cancelDiscovery();
        connectThread = new ConnectThread(device);
        connectThread.launch(new ConnectCallback() {
            @Override
            public void onFailure(BluetoothDevice device) {
                onConnectFailed(device, listener);
            }

            @Override
            public void onSuccess(BluetoothDevice device, final BluetoothSocket socket) {
                onConnected(device, socket, listener);
            }
        });
    }

    public boolean isConnected() {
        return isBluetoothEnabled() && state == ConnectionState.CONNECTED && connectedDevice != null;
    }

    /**
     * Copies the adapter's bonded set into a new mutable list.
     */
    public List<BluetoothDevice> getBondedDevices() {
        List<BluetoothDevice> devices = new LinkedList<BluetoothDevice>();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            devices.add(device);
        }
        return devices;
    }

    /**
     * Does nothing unless isConnected().
     */
    public void disconnect() {
        if (isConnected()) {
            log("Disconnecting from: %s", connectedDevice.getName());
            // Set before cancelling, so the ReceiveThread's resulting loss callback sees
            // DISCONNECTING and posts onDisconnected; assigned directly, so this change is not
            // logged.
            state = ConnectionState.DISCONNECTING;
            cancelThread(receiveThread);
            setConnectedDevice(null);
        }
    }
}
