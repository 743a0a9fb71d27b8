package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.e.a.ba;
import com.e.a.bb;
import com.e.a.bl;

import java.util.List;

public class TriggerResponseHandler extends ResponseHandler {

    @Override
    protected void handle(bb message, List<DeviceListener> listeners) {
        if(message instanceof bl){
            bl triggerMessage = (bl) message;

            // Other trigger values are ignored. DeviceSessionListener starts and stops inventory
            // from these calls.
            if(triggerMessage.a == ba.TRIGGER_PRESS){
                for (DeviceListener listener : listeners) {
                    listener.onTriggerPressed();
                }
            }else if(triggerMessage.a == ba.TRIGGER_RELEASE) {
                for(DeviceListener listener : listeners) {
                    listener.onTriggerReleased();
                }
            }
        }
    }
}
