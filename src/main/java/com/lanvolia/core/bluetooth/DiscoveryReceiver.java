/*
 * Broadcast receiver that, while registered on the given context, passes each ACTION_FOUND result
 * to a DeviceFoundCallback. register and unregister must use the same context. Unregistering a
 * receiver that is not registered throws IllegalArgumentException, which the controller's
 * stopDiscovery catches.
 */
package com.lanvolia.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class DiscoveryReceiver extends BroadcastReceiver {

    private Context context;
    private DeviceFoundCallback callback;

    public DiscoveryReceiver(Context context, DeviceFoundCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            // The found device arrives in the EXTRA_DEVICE parcelable extra.
            callback.onDeviceFound((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    }
}
