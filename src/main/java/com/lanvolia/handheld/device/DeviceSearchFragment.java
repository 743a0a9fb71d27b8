/*
 * Shows a list of Bluetooth devices, seeded with the bonded ones, and grows it with devices found
 * by a discovery scan that runs only while the fragment is resumed. When the list is empty on
 * resume, a 15-second timer starts; the first device found cancels it, and if it runs out the
 * controller is told no device was found. Tapping a row starts a connection and forwards its
 * success or failure to the controller, with progress shown until one of them arrives. Results go
 * to the hosting view through getController(), which is typed as DeviceConnectCallback.
 */
package com.lanvolia.handheld.device;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.lanvolia.core.bluetooth.BluetoothListener;
import com.lanvolia.core.bluetooth.DeviceFoundCallback;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.ui.entity.BluetoothDeviceHolder;

/**
 * Nearby devices search fragment interface.
 * It opens a bluetooth scanner to listen for nearby peripheral devices.
 */
public class DeviceSearchFragment extends BaseRecyclerFragment<BluetoothDevice, DeviceConnectCallback> {

    /**
     * Kept so the discovery callback and containsDevice can reach the list that createAdapter
     * built.
     */
    private BaseListAdapter<BluetoothDevice> deviceAdapter;
    /**
     * A 15-second timeout for an empty scan; created in onCreate, started in onResume, and
     * cancelled by a found device or by onPause.
     */
    private CountDownTimer scanTimer;

    /**
     * Matches on hardware address, ignoring case, so a device that discovery reports again, or
     * that is already listed as bonded, is not added twice.
     */
    private boolean containsDevice(BluetoothDevice device) {
        for (BluetoothDevice listedDevice : deviceAdapter.getItems()) {
            if (StringUtils.equalsIgnoreCase(listedDevice.getAddress(), device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    public static DeviceSearchFragment newInstance() {
        Bundle arguments = new Bundle();
        DeviceSearchFragment fragment = new DeviceSearchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ticks every second, but only onFinish acts, so in effect this is a single 15-second
        // deadline.
        scanTimer = new CountDownTimer(15000L, 1000L) {
            @Override
            public void onFinish() {
                hideProgress();
                getController().onNoDeviceFound();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Nothing to do here!
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_connect;
    }

    @Override
    protected BaseListAdapter<BluetoothDevice> createAdapter() {
        deviceAdapter = new BaseListAdapter<BluetoothDevice>(DeviceManager.getInstance().getBondedDevices()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_bluetooth_device;
            }

            @Override
            protected ItemViewHolder<BluetoothDevice> createViewHolder(View itemView, int viewType) {
                return new BluetoothDeviceHolder(itemView);
            }

            @Override
            protected void onItemClicked(BluetoothDevice device, View view, int position) {
                showProgress();
                // Only connect success and failure matter here; messages and disconnects are left
                // to other listeners.
                DeviceManager.getInstance().connect(device, new BluetoothListener() {
                    @Override
                    public void onConnected(BluetoothDevice device) {
                        hideProgress();
                        getController().onDeviceConnected(device);
                    }

                    @Override
                    public void onConnectFailed(BluetoothDevice device) {
                        hideProgress();
                        getController().onDeviceConnectFailed(device);
                    }

                    @Override
                    public void onMessage(BluetoothDevice device, String message) {

                    }

                    @Override
                    public void onDisconnected(BluetoothDevice device) {

                    }

                    @Override
                    public void onConnectionLost(BluetoothDevice device) {

                    }
                });
            }
        };

        // Bonded devices show at once; with none, the spinner stays until a device is found or the
        // timer runs out.
        if (deviceAdapter.getItemCount() == 0) {
            showProgress();
        }

        return deviceAdapter;
    }

    @Override
    protected int getTitleResId() {
        return R.string.settings_device_select_device_to_connect;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The timer runs only when the list starts empty, so with bonded devices listed the "no
        // device found" path is never reached.
        if (getAdapter().getItems().size() == 0) {
            scanTimer.start();
        }

        DeviceManager.getInstance().startDiscovery(getContext(), new DeviceFoundCallback() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
                // Discovery may still report after the fragment pauses; such devices are dropped
                // and the timer is left alone.
                boolean isResumed = !isPausedState();

                if (isResumed) {
                    scanTimer.cancel();
                    if (!containsDevice(device)) {
                        // New devices go to the top of the list.
                        deviceAdapter.addFirst(device);
                    }
                    hideProgress();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Stopping discovery and the timer here keeps onNoDeviceFound from firing while another
        // screen is in front.
        DeviceManager.getInstance().stopDiscovery();
        scanTimer.cancel();
        super.onPause();
    }
}
