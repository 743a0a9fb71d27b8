/*
 * Routes TagResponse messages by their first access result. A read, write or lock operation calls
 * the matching result callback on every listener, with success when the status is "OK" in any
 * letter case. A tag with no access results counts as a plain sighting and goes to onTagFound, but
 * only for listeners whose isActive is true.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.AccessResult;
import com.rfid.protocol.Response;
import com.rfid.protocol.TagResponse;

import java.util.List;

public class TagResponseHandler extends ResponseHandler {

    @Override
    protected void handle(Response message, List<DeviceListener> listeners) {
        if(message instanceof TagResponse){
            TagResponse tagMessage = (TagResponse) message;
            if(tagMessage.accessResults != null && tagMessage.accessResults.length > 0) {
                // Only the first access result is examined. Any later results are ignored, and
                // unknown operations call nothing.
                AccessResult details = tagMessage.accessResults[0];
                String commandType = details.operation.trim();

                if (commandType.equalsIgnoreCase("read")) {
                    for (DeviceListener listener : listeners) {
                        listener.onReadResult(tagMessage.epc, details.status.equalsIgnoreCase("OK"), details.data);
                    }
                } else if (commandType.equalsIgnoreCase("write")) {
                    for (DeviceListener listener : listeners) {
                        listener.onWriteResult(tagMessage.epc, details.status.equalsIgnoreCase("OK"));
                    }
                } else if (commandType.equalsIgnoreCase("lock")) {
                    for (DeviceListener listener : listeners) {
                        listener.onLockResult(tagMessage.epc, details.status.equalsIgnoreCase("OK"));
                    }
                }
            }else{
                for(DeviceListener listener : listeners){
                    // A DeviceSessionListener returns false here outside a session, so it receives
                    // tags only between start and stop. Plain DeviceListeners always receive them.
                    if(listener.isActive()) {
                        listener.onTagFound(tagMessage.epc);
                    }
                }
            }
        }
    }
}
