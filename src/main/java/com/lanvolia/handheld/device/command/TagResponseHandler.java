package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.e.a.bb;
import com.e.a.c_2;
import com.e.a.ca;

import java.util.List;

public class TagResponseHandler extends ResponseHandler {

    @Override
    protected void handle(bb message, List<DeviceListener> listeners) {
        if(message instanceof ca){
            ca tagMessage = (ca) message;
            // An entry here marks an access result rather than a plain read. Only the first entry
            // is used.
            if(tagMessage.k != null && tagMessage.k.length > 0) {
                c_2 details = tagMessage.k[0];
                String commandType = details.a.trim();

                // Compared trimmed and ignoring case. Unknown operation types are dropped.
                if (commandType.equalsIgnoreCase("read")) {
                    for (DeviceListener listener : listeners) {
                        listener.onReadResult(tagMessage.a, details.b.equalsIgnoreCase("OK"), details.d);
                    }
                } else if (commandType.equalsIgnoreCase("write")) {
                    for (DeviceListener listener : listeners) {
                        listener.onWriteResult(tagMessage.a, details.b.equalsIgnoreCase("OK"));
                    }
                } else if (commandType.equalsIgnoreCase("lock")) {
                    for (DeviceListener listener : listeners) {
                        listener.onLockResult(tagMessage.a, details.b.equalsIgnoreCase("OK"));
                    }
                }
            }else{
                // Plain reads reach only active listeners, while read, write and lock results
                // reach all.
                for(DeviceListener listener : listeners){
                    if(listener.isActive()) {
                        listener.onTagFound(tagMessage.a);
                    }
                }
            }
        }
    }
}
