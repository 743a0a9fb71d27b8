package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.e.a.bb;
import com.e.a.u;

import java.util.List;

public class PowerResponseHandler extends ResponseHandler {

    @Override
    protected void handle(bb message, List<DeviceListener> listeners) {
        // Casts without a type check. Only u messages may be routed here, or a ClassCastException
        // is thrown.
        u powerMessage = (u) message;

        for (DeviceListener listener : listeners) {
            listener.onPowerChanged(powerMessage.b(), powerMessage.c());
        }
    }
}
