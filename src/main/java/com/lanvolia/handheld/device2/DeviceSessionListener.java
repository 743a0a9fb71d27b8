/*
 * Turns the trigger into an inventory session: a press starts it by sending InventoryStartCommand,
 * and a release stops it with AbortCommand. The active flag guards both steps, so repeated presses
 * or releases send nothing extra. isActive returns the same flag, so TagResponseHandler delivers
 * tags only while the session runs. onStart and onStop are hooks for subclasses.
 */
package com.lanvolia.handheld.device2;

import android.bluetooth.BluetoothDevice;

import com.lanvolia.handheld.device.command.AbortCommand;
import com.lanvolia.handheld.device.command.InventoryStartCommand;

/**
 * A listener class that manages its own lifecycle
 */
public abstract class DeviceSessionListener extends DeviceListener {

    private boolean active;

    public DeviceSessionListener() {
        active = false;
    }

    @Override
    public void onConnectionLost(BluetoothDevice device) {
        // NOOP
    }

    @Override
    public void onTriggerPressed() {
        start();
    }

    protected void onStart() {
        // NOOP
    }

    protected void onStop() {
        // NOOP
    }

    public void start() {
        if(!active){
            // The flag is set before onStart and the send, so onStart already sees isActive return
            // true.
            active = true;
            onStart();
            DeviceManager.getInstance().sendCommand(new InventoryStartCommand());
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void onTriggerReleased() {
        if(active){
            stop();
        }
    }

    /**
     * AbortCommand is sent before active is cleared. onStop runs once the flag is already
     * false.
     */
    public void stop() {
        if(active){
            DeviceManager.getInstance().sendCommand(new AbortCommand());
            active = false;
            onStop();
        }
    }

    public boolean isRunning() {
        return active;
    }
}
