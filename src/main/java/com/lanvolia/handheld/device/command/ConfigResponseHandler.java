/*
 * Turns ConfigResponse messages into listener callbacks. A trimmed command of exactly
 * "changeconfig" calls onConfigChanged on every listener, and "setaccesscriteria" in any letter
 * case calls onAccessCriteriaSet. Each passes true only when status equals "OK" exactly. Other
 * commands and other message types are ignored.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.ConfigResponse;
import com.rfid.protocol.Response;

import java.util.List;

public class ConfigResponseHandler extends ResponseHandler {

    @Override
    protected void handle(Response message, List<DeviceListener> listeners) {
        if(message instanceof ConfigResponse){
            ConfigResponse configMessage = (ConfigResponse)message;

            String commandType = configMessage.command.trim();
            if(commandType.equals("changeconfig")){
                for (DeviceListener listener : listeners) {
                    listener.onConfigChanged(configMessage.status.equals("OK"));
                }

            }else if(commandType.equalsIgnoreCase("setaccesscriteria")){
                for(DeviceListener listener : listeners){
                    listener.onAccessCriteriaSet(configMessage.status.equals("OK"));
                }
            }
        }
    }
}
