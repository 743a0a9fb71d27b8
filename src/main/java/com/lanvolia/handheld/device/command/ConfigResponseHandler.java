package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.e.a.bb;
import com.e.a.bx;

import java.util.List;

public class ConfigResponseHandler extends ResponseHandler {

    @Override
    protected void handle(bb message, List<DeviceListener> listeners) {
        if(message instanceof bx){
            bx configMessage = (bx)message;

            // changeconfig must match exactly, while setaccesscriteria ignores case. Success means
            // the status is exactly OK. Other command types are ignored.
            String commandType = configMessage.a.trim();
            if(commandType.equals("changeconfig")){
                for (DeviceListener listener : listeners) {
                    listener.onConfigChanged(configMessage.b.equals("OK"));
                }

            }else if(commandType.equalsIgnoreCase("setaccesscriteria")){
                for(DeviceListener listener : listeners){
                    listener.onAccessCriteriaSet(configMessage.b.equals("OK"));
                }
            }
        }
    }
}
