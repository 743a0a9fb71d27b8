/*
 * The flag reported is isEnabled of the same SettingResponse type that SetDynamicPowerCommand
 * builds for sending. The disabled field is not read.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.Response;
import com.rfid.protocol.SettingResponse;

import java.util.List;

/**
 * Forwards SettingResponse messages as onDynamicPowerChanged to every listener; other message types
 * are ignored.
 */
public class SettingResponseHandler extends ResponseHandler {

    @Override
    protected void handle(Response message, List<DeviceListener> listeners) {
        if(message instanceof SettingResponse){
            SettingResponse settingMessage = (SettingResponse)message;

            for (DeviceListener listener : listeners) {
                listener.onDynamicPowerChanged(settingMessage.isEnabled());
            }
        }
    }
}
