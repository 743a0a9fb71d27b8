/*
 * Base screen showing the connected Bluetooth device's connection state and battery level.
 * setupViews asks DeviceManager whether a device is connected, then shows either the battery bar
 * with the current level or a not-connected message. A DeviceListener is registered only while the
 * fragment is resumed, and it repeats setupViews when the device becomes ready, loses its
 * connection or disconnects.
 */
package com.lanvolia.handheld.core;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaBatteryBar;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.device2.DeviceListener;
import com.lanvolia.handheld.device2.DeviceManager;

public abstract class BaseReaderStatusFragment<TController extends Refreshable> extends BordaFragment<TController> {
    @BindView(R.id.fragment_base_reader_status_not_connected_text)
    protected BordaTextView textViewNotConnected;

    @BindView(R.id.fragment_base_reader_status_battery_layout)
    protected LinearLayout layoutBattery;

    @BindView(R.id.fragment_base_reader_status_battery_progress)
    protected BordaBatteryBar batteryBar;

    @OnClick(R.id.fragment_base_reader_status_advanced_text)
    protected void onAdvancedButtonClick() {
        // A click on the advanced text asks the controller, which must be Refreshable, to refresh.
        getController().refresh();
    }

    @Override
    protected void setupViews() {

        if (!DeviceManager.getInstance().isConnected()) {
            layoutBattery.setVisibility(View.GONE);
            textViewNotConnected.setVisibility(View.VISIBLE);
        } else {
            layoutBattery.setVisibility(View.VISIBLE);
            textViewNotConnected.setVisibility(View.GONE);

            // The level is read only on this branch, where isConnected reported true.
            batteryBar.setPercentage(DeviceManager.getInstance().getConnection().getBatteryStatus().getLevel());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is registered before the first draw, so a change right after the draw still
        // triggers a redraw. The removal in onPause must stay paired with this.
        DeviceManager.getInstance().addListener(statusListener);
        setupViews();
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so no device callback touches the views after the fragment
        // stops being resumed.
        DeviceManager.getInstance().removeListener(statusListener);
        super.onPause();
    }

    private DeviceListener statusListener = new DeviceListener() {
        @Override
        public void onReady() {
            setupViews();
        }

        @Override
        public void onBatteryChanged(int level, boolean charging) {
            // Battery changes update just the bar and skip the full visibility pass; the charging
            // flag is ignored.
            batteryBar.setPercentage(level);
        }

        @Override
        public void onConnectionLost(BluetoothDevice device) {
            // Connection loss and disconnection rerun setupViews, which switches to the
            // not-connected message.
            setupViews();
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            setupViews();
        }
    };
}
