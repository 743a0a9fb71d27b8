/*
 * Per-connection state that DeviceManager creates when a device connects and drops on disconnect.
 * It holds the Bluetooth device, the latest battery snapshot and the decode context carried
 * between incoming messages. The battery reads level 0 with UNKNOWN state until a BatteryResponse
 * arrives.
 */
package com.lanvolia.handheld.device2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.rfid.protocol.DecodeContext;

public class DeviceConnection {

    private BluetoothDevice device;
    private BatteryStatus battery;
    /**
     * Null until the first DecodeContext message. It is handed back to the decoder with every
     * later message.
     */
    private DecodeContext lastResponse;

    public DeviceConnection(BluetoothDevice device) {
        this.device = device;
        this.battery = new BatteryStatus();
    }

    public String getDeviceName(){
        return device.getName();
    }

    public void setBattery(int level, boolean charging){
        BatteryStatus.ChargeState state = charging ?
                BatteryStatus.ChargeState.CHARGING : BatteryStatus.ChargeState.DISCHARGING;
        // A new object is made on each update, so a snapshot handed out earlier by
        // getBatteryStatus keeps its old values.
        battery = new BatteryStatus(level, state);

        Log.d("BATTERYSET", "Value: "+level);
    }

    public void setResponse(DecodeContext response) {
        this.lastResponse = response;
    }

    public BatteryStatus getBatteryStatus() {
        return battery;
    }

    public DecodeContext getResponse() {
        return lastResponse;
    }
}
