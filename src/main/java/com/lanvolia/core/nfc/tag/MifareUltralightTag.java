/*
 * Wraps a MIFARE Ultralight tag for DeviceAgent. prepare connects it and reports the result
 * directly on the calling thread, without runOnMain, and transmit reports an error.
 */
package com.lanvolia.core.nfc.tag;

import android.content.Context;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;

import com.lanvolia.core.agent.ActionCallback;
import com.lanvolia.core.agent.ConnectionState;

import java.io.IOException;

class MifareUltralightTag extends NfcTag {
    private MifareUltralight ultralight;

    public MifareUltralightTag(Context context, Tag tag) {
        super(context, tag);
        this.ultralight = MifareUltralight.get(tag);
    }

    @Override
    protected void transmit(RawCallback callback) {
        // Raw reads are rejected at once by passing an exception to onError.
        callback.onError(new Exception("Not supported"));
    }

    /**
     * Falls through to onFailed both when MifareUltralight.get returned null and when connect
     * throws; only the exception case resets the state to IDLE.
     */
    @Override
    protected void prepare(ActionCallback callback) {
        if (ultralight != null) {
            setConnectionState(ConnectionState.CONNECTING);
            try {
                ultralight.connect();
                setConnectionState(ConnectionState.CONNECTED);
                callback.onConnected();
                return;
            } catch (IOException e) {
                setConnectionState(ConnectionState.IDLE);
            }
        }
        callback.onFailed();
    }

    @Override
    protected void sendBytes(byte[] bytes, RawCallback callback) {

    }

    @Override
    protected void sendBytesWithAck(byte[] bytes, ResultCallback callback) {

    }
}
