package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.e.a.bb;
import com.e.a.cb;

import java.util.List;

public class CountResponseHandler extends ResponseHandler {

    @Override
    protected void handle(bb message, List<DeviceListener> listeners) {
        // Unchecked cast. The field must be a decimal integer, or parseInt throws
        // NumberFormatException.
        cb configMessage = (cb)message;

        for (DeviceListener listener : listeners) {
            listener.onSettingRead(Integer.parseInt(configMessage.a));
        }
    }
}
