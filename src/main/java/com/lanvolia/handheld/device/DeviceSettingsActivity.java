/*
 * Hosts the device screens, choosing between the search and status fragments from the Bluetooth
 * state and the connection status, and receives both fragments' callbacks. A connect from the
 * search either returns result code 447 to a caller that started this screen for a result, or
 * moves on to the status fragment. Disconnecting saves the device configuration first: the save
 * reply triggers the disconnect, and the disconnect reply closes the screen or opens the
 * dashboard.
 */
package com.lanvolia.handheld.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BluetoothRequiredActivity;
import com.lanvolia.handheld.core.NamedView;
import com.lanvolia.handheld.device.command.SaveConfigCommand;
import com.lanvolia.handheld.device2.DeviceListener;
import com.lanvolia.handheld.device2.DeviceManager;

/**
 * Handheld Device Settings Activity.
 * It opens a scanning section to search for nearby connectable devices.
 */
public class DeviceSettingsActivity extends BluetoothRequiredActivity implements DeviceConnectCallback, DeviceSettingsCallback {

    /**
     * Added in this class only by disconnectDevice, just before the save command, and removed once
     * the device reports disconnection, so it serves one disconnect at a time.
     */
    private DeviceListener deviceListener = new DeviceListener() {
        @Override
        public void onConfigChanged(boolean isOK) {
            // Disconnects whether or not the save succeeded.
            DeviceManager.getInstance().disconnect();
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            DeviceManager.getInstance().removeListener(deviceListener);
            hideProgress();

            if (wasStartedForResult()) {
                finish();
            } else {
                openDashboard();
            }
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, DeviceSettingsActivity.class);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        if (wasStartedForResult()) {
            setResult(447, new Intent());
            finish();
        } else {
            showFragment(DeviceStatusFragment.newInstance());
        }
    }

    @Override
    public void onDeviceConnectFailed(BluetoothDevice device) {
        showError(getString(R.string.settings_device_unable_to_connect));
    }

    @Override
    public void disconnectDevice() {
        showProgress();
        // Registered before sending, so the reply to the save cannot arrive unheard.
        DeviceManager.getInstance().addListener(deviceListener);
        DeviceManager.getInstance().sendCommand(new SaveConfigCommand());
    }

    @Override
    public void onNoDeviceFound() {
        showDialog(
                getString(R.string.app_error),
                getString(R.string.settings_device_no_device_found),
                getString(R.string.settings_device_scan_again),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFragment(DeviceSearchFragment.newInstance());
                    }
                },
                getString(R.string.app_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void onBluetoothStateChanged(boolean isEnabled) {
        if (isEnabled) {
            // Enabling Bluetooth picks the status fragment for an existing connection and a fresh
            // search otherwise; disabling it leaves the screen.
            showFragment((!DeviceManager.getInstance().isConnected()) ? DeviceSearchFragment.newInstance() :
                    DeviceStatusFragment.newInstance(), new NamedView[0]);
        } else {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device;
    }
}
