/*
 * Routes each reader response to a handler chosen by the response's class, and each handler passes
 * the result on to the device listeners. The handler table is filled once, in the static
 * initializer, with one shared instance per response type. dispatch looks up the handler and calls
 * handle with the listener list.
 */
package com.lanvolia.handheld.device.command;

import com.lanvolia.handheld.device2.DeviceListener;
import com.rfid.protocol.ConfigResponse;
import com.rfid.protocol.CountResponse;
import com.rfid.protocol.PowerResponse;
import com.rfid.protocol.RefreshResponse;
import com.rfid.protocol.Response;
import com.rfid.protocol.SettingResponse;
import com.rfid.protocol.TagNotifyResponse;
import com.rfid.protocol.TagReadResponse;
import com.rfid.protocol.TagResponse;
import com.rfid.protocol.TriggerResponse;

import java.util.HashMap;
import java.util.List;

public abstract class ResponseHandler {

    private static final HashMap<Class, ResponseHandler> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put(TagReadResponse.class, new TagReadHandler());
        HANDLERS.put(TagResponse.class, new TagResponseHandler());
        HANDLERS.put(TagNotifyResponse.class, new TagNotifyHandler());
        HANDLERS.put(TriggerResponse.class, new TriggerResponseHandler());
        HANDLERS.put(SettingResponse.class, new SettingResponseHandler());
        HANDLERS.put(ConfigResponse.class, new ConfigResponseHandler());
        HANDLERS.put(RefreshResponse.class, new RefreshResponseHandler());
        HANDLERS.put(CountResponse.class, new CountResponseHandler());
        HANDLERS.put(PowerResponse.class, new PowerResponseHandler());
    }

    public static void dispatch(Response response, List<DeviceListener> listeners) {
        // The lookup uses the exact runtime class, so a subclass of a registered response type
        // finds no handler unless it is registered itself.
        ResponseHandler handler = HANDLERS.get(response.getClass());
        // A response type with no registered handler is dropped, and no listener is told.
        if (handler != null) {
            handler.handle(response, listeners);
        }
    }

    protected abstract void handle(Response response, List<DeviceListener> listeners);
}
