/*
 * Base class for NFC tag agents. create picks the concrete subclass from the tag's technology
 * list. connect wraps the caller's callback so that a successful BeaconFrame is labelled with the
 * tag id in hex before it is passed on; all other events are forwarded unchanged.
 */
package com.lanvolia.core.nfc.tag;

import android.content.Context;
import android.nfc.Tag;

import com.lanvolia.core.agent.Callback;
import com.lanvolia.core.agent.DeviceAgent;
import com.lanvolia.core.frames.BeaconFrame;
import com.lanvolia.core.util.ByteUtils;

public abstract class NfcTag extends DeviceAgent {
    private Tag tag;
    private Context context;

    protected NfcTag (Context context, Tag tag) {
        this.context = context;
        this.tag = tag;
    }

    /**
     * Any tag that lists MifareUltralight gets MifareUltralightTag, even if it also lists IsoDep.
     * Every other tag gets IsoDepTag, whose prepare fails when IsoDep.get returned null.
     */
    public static NfcTag create(Context context, Tag tag) {
        return supportsIsoDep(tag) ? new IsoDepTag(context, tag) : new MifareUltralightTag(context, tag);
    }

    private static boolean supportsIsoDep (Tag tag) {
        boolean support = true;

        for (String s : tag.getTechList()) {
            if (s.equals("android.nfc.tech.MifareUltralight")) {
                support = false;
                break;
            }
        }

        return support;
    }

    @Override
    public void connect (final Callback<BeaconFrame> callback) {
        super.connect(new Callback<BeaconFrame>() {
            @Override
            public void onStart () {
                callback.onStart();
            }

            @Override
            public void onSuccess (BeaconFrame result) {
                // The display id is set before forwarding, so the caller's onSuccess already sees
                // the hex tag id.
                result.setDisplayId(ByteUtils.toHex(tag.getId()));
                callback.onSuccess(result);
            }

            @Override
            public void onError (Exception e) {
                callback.onError(e);
            }

            @Override
            public void onComplete () {
                callback.onComplete();
            }
        });
    }
}
