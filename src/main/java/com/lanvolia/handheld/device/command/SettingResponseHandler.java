package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.e.a.bb;
import com.e.a.w;

import java.util.List;

/**
 * Forwards w messages as onSettingChanged to every listener; other message types are ignored.
 */
public class SettingResponseHandler extends ResponseHandler {

    @Override
    protected void handle(bb message, List<DeviceListener> listeners) {
        if(message instanceof w){
            w settingMessage = (w)message;

            for (DeviceListener listener : listeners) {
                listener.onSettingChanged(settingMessage.b());
            }
        }
    }
}
