/*
 * When onDataReady is called, checks Bluetooth: if it is off, the system enable dialog is launched
 * under request code 1245, and onBluetoothStateChanged gets the outcome.
 */
package com.lanvolia.handheld.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.lanvolia.handheld.device2.DeviceManager;

public abstract class BluetoothRequiredActivity extends BaseDrawerActivity {
    @Override
    protected void onDataReady() {
        if (!DeviceManager.getInstance().isBluetoothEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1245);
        } else {
            onBluetoothStateChanged(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1245) {
            // Rereads the adapter state instead of trusting resultCode, so subclasses get the
            // actual state.
            onBluetoothStateChanged(DeviceManager.getInstance().isBluetoothEnabled());
        }
    }

    protected abstract void onBluetoothStateChanged(boolean state);
}
