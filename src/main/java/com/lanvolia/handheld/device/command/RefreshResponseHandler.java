package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.e.a.bb;

import java.util.List;

public class RefreshResponseHandler extends ResponseHandler {

    @Override
    protected void handle(bb message, List<DeviceListener> listeners) {
        // Calls onRefresh for every message routed here, whatever its content.
        for (DeviceListener listener : listeners) {
            listener.onRefresh();
        }
    }
}
