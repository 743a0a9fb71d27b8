package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.PowerResponse;
import com.rfid.protocol.Response;

import java.util.List;

public class PowerResponseHandler extends ResponseHandler {

    @Override
    protected void handle(Response message, List<DeviceListener> listeners) {
        // Casts without a type check. Only PowerResponse messages may be routed here, or a
        // ClassCastException is thrown.
        PowerResponse powerMessage = (PowerResponse) message;

        for (DeviceListener listener : listeners) {
            listener.onPowerChanged(powerMessage.getPower(), powerMessage.getTari());
        }
    }
}
