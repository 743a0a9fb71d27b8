package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.Response;
import com.rfid.protocol.TagReadResponse;

import java.util.List;

public class TagReadHandler extends ResponseHandler {

    @Override
    protected void handle(Response response, List<DeviceListener> listeners) {
        if (response instanceof TagReadResponse) {
            TagReadResponse read = (TagReadResponse) response;
            // Only code 140 is acted on. The level is inverted by SetSoundCommand before it is
            // reported as a beeper level.
            if (read.code == 140) {
                for (DeviceListener listener : listeners) {
                    listener.onBeeperLevel(SetSoundCommand.invertLevel(read.level));
                }
            }
        }
    }
}
