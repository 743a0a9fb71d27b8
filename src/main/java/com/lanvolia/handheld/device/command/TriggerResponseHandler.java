/*
 * Maps TriggerResponse press and release events to onTriggerPressed and onTriggerReleased on every
 * listener. Other events and message types do nothing. DeviceSessionListener answers these
 * callbacks by starting inventory on a press and aborting it on release.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.Response;
import com.rfid.protocol.TriggerEvent;
import com.rfid.protocol.TriggerResponse;

import java.util.List;

public class TriggerResponseHandler extends ResponseHandler {

    @Override
    protected void handle(Response message, List<DeviceListener> listeners) {
        if(message instanceof TriggerResponse){
            TriggerResponse triggerMessage = (TriggerResponse) message;

            if(triggerMessage.event == TriggerEvent.TRIGGER_PRESS){
                for (DeviceListener listener : listeners) {
                    listener.onTriggerPressed();
                }
            }else if(triggerMessage.event == TriggerEvent.TRIGGER_RELEASE) {
                for(DeviceListener listener : listeners) {
                    listener.onTriggerReleased();
                }
            }
        }
    }
}
