/*
 * Reports a tag notification to each listener, in list order, as a write result carrying the
 * notification's result and tag.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.Response;
import com.rfid.protocol.TagNotifyResponse;

import java.util.List;

public class TagNotifyHandler extends ResponseHandler {
    @Override
    protected void handle(Response response, List<DeviceListener> listeners) {
        // A response of any other type is ignored.
        if (response instanceof TagNotifyResponse) {
            TagNotifyResponse notify = (TagNotifyResponse) response;
            for (DeviceListener listener : listeners) {
                listener.onWriteResult(notify.result, notify.tag);
            }
        }
    }
}
