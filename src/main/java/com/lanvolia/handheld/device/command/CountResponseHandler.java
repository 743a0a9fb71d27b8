/*
 * Passes the percent field of a CountResponse, parsed as an int, to every listener's onProximity.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.CountResponse;
import com.rfid.protocol.Response;

import java.util.List;

public class CountResponseHandler extends ResponseHandler {

    @Override
    protected void handle(Response message, List<DeviceListener> listeners) {
        // Casts without a type check, so only CountResponse messages may be routed here. A percent
        // that is not an int throws NumberFormatException.
        CountResponse proximityMessage = (CountResponse)message;

        for (DeviceListener listener : listeners) {
            listener.onProximity(Integer.parseInt(proximityMessage.percent));
        }
    }
}
