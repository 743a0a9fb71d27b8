/*
 * Shows the connected device's name and battery and lets the user change antenna power, beeper
 * volume and automatic power, sending one command per change through DeviceManager. Current values
 * arrive as replies on a listener that is registered only while the fragment is resumed.
 * setupViews shows progress and starts a chain of requests (beeper volume, then dynamic power,
 * then antenna config), and the progress is cleared when a power reply arrives. Leaving the screen
 * saves the configuration on the device if it is still connected. Disconnect requests go to the
 * host through DeviceSettingsCallback.
 */
package com.lanvolia.handheld.device;

import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaBatteryBar;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.device.command.AntennaConfigCommand;
import com.lanvolia.handheld.device.command.SaveConfigCommand;
import com.lanvolia.handheld.device.command.GetDynamicPowerCommand;
import com.lanvolia.handheld.device.command.SetDynamicPowerCommand;
import com.lanvolia.handheld.device.command.SetSoundCommand;
import com.lanvolia.handheld.device.command.SetAntennaPowerCommand;
import com.lanvolia.handheld.device.command.GetBeeperVolumeCommand;
import com.lanvolia.handheld.device2.DeviceConnection;
import com.lanvolia.handheld.device2.DeviceListener;
import com.lanvolia.handheld.device2.DeviceManager;

/**
 * Handheld's configuration options fragment (e.g.) Power, volume...
 */
public class DeviceStatusFragment extends BordaFragment<DeviceSettingsCallback> implements
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.fragment_device_status_battery_bar)
    protected BordaBatteryBar batteryBar;
    @BindView(R.id.fragment_device_status_beeper_power_seeker)
    protected SeekBar seekBarPower;
    @BindView(R.id.fragment_device_status_beeper_volume_seeker)
    protected SeekBar seekBarBeeperLevel;
    @BindView(R.id.fragment_device_status_dynamic_power_switch)
    protected Switch switchDynamicPower;
    @BindView(R.id.fragment_device_status_device_name)
    protected TextView textViewDeviceName;

    /**
     * Two of these replies request another setting: onBeeperLevel sends GetDynamicPowerCommand, and
     * onDynamicPowerChanged sends AntennaConfigCommand.
     */
    private DeviceListener deviceListener = new DeviceListener() {
        @Override
        public void onPowerChanged(short power, int tari) {
            // The power bar is offset by 120: a reported power of 200 shows as progress 80.
            seekBarPower.setProgress(power - 120);
            // This is the only place in the fragment that hides the progress shown in setupViews,
            // so the spinner stays up until a power reply arrives.
            getController().hideProgress();
        }

        @Override
        public void onBatteryChanged(int batteryLevel, boolean isCharging) {
            batteryBar.setPercentage(batteryLevel);
        }

        @Override
        public void onBeeperLevel(int powerLevel) {
            seekBarBeeperLevel.setProgress(powerLevel);
            DeviceManager.getInstance().sendCommand(new GetDynamicPowerCommand());
        }

        @Override
        public void onDynamicPowerChanged(boolean isAutomatic) {
            // setChecked fires onCheckedChanged when the state differs, so this reply also sends a
            // SetDynamicPowerCommand.
            switchDynamicPower.setChecked(isAutomatic);
            DeviceManager.getInstance().sendCommand(new AntennaConfigCommand());
        }
    };

    public static DeviceStatusFragment newInstance() {
        return new DeviceStatusFragment();
    }

    @Override
    protected void setupViews() {
        DeviceConnection connection = DeviceManager.getInstance().getConnection();

        getController().showProgress();
        textViewDeviceName.setText(connection.getDeviceName());
        batteryBar.setPercentage(connection.getBatteryStatus().getLevel());

        // With the 120 offset, progress 0 to 180 covers powers 120 to 300.
        seekBarPower.setMax(180);
        seekBarPower.setOnSeekBarChangeListener(this);
        seekBarBeeperLevel.setOnSeekBarChangeListener(this);
        switchDynamicPower.setOnCheckedChangeListener(this);

        // Starts the reply chain that fills in the controls; see deviceListener.
        DeviceManager.getInstance().sendCommand(new GetBeeperVolumeCommand());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_status;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DeviceManager.getInstance().sendCommand(new SetDynamicPowerCommand(isChecked));
    }

    @OnClick
    protected void onDisconnectButtonClick() {
        getController().disconnectDevice();
    }

    /**
     * Nothing is sent while dragging; the value goes out once, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only user drags reach here, so setProgress calls driven by device replies do not echo
        // commands back; progress 60 sends power 180.
        if (seekBar == seekBarPower) {
            DeviceManager.getInstance().sendCommand(
                    new SetAntennaPowerCommand((short) (seekBarPower.getProgress() + 120)));
        } else if (seekBar == seekBarBeeperLevel) {
            DeviceManager.getInstance().sendCommand(
                    new SetSoundCommand(seekBarBeeperLevel.getProgress()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceManager.getInstance().addListener(deviceListener);
    }

    @Override
    public void onPause() {
        // Saves the settings on the device before the listener is removed, and is skipped when
        // there is no connection left to send on.
        if (DeviceManager.getInstance().isConnected()) {
            DeviceManager.getInstance().sendCommand(new SaveConfigCommand());
        }
        DeviceManager.getInstance().removeListener(deviceListener);
        super.onPause();
    }
}
