/*
 * Calls onRefresh on every listener for any message routed here, without checking the message's
 * type or content.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.Response;

import java.util.List;

public class RefreshResponseHandler extends ResponseHandler {

    @Override
    protected void handle(Response message, List<DeviceListener> listeners) {
        for (DeviceListener listener : listeners) {
            listener.onRefresh();
        }
    }
}
