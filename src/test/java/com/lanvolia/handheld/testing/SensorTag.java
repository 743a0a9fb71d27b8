// Stands in for the active NFC sensor tag (an ISO-DEP device no test host has): a mock android.nfc.Tag
// whose IsoDep, through the Robolectric shadow below, answers the app's APDUs and SFCP frames from the
// tag's own state.
package com.lanvolia.handheld.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.lanvolia.core.crc.Crc;
import com.lanvolia.core.nfc.NfcForegroundManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * The sensor tag. {@link #tag()} is the android.nfc.Tag the phone sees (ISO-DEP, the tag's UID);
 * tests that let the app talk to it run with {@code @Config(shadows = SensorTag.Link.class)}.
 * <p>
 * Transport as the app speaks it (IsoDepTag): a connect, then "00 D6" writes of a length-prefixed
 * request frame between a begin and an end APDU, after which the tag has the reply ready; then a
 * begin and reads of the length-prefixed reply, 24 bytes a read. A select followed by reads gives
 * the status file instead. The app's begin, end, select and read APDUs carry no bytes, so the tag
 * tells them apart by where it is in this sequence. Every answer ends in 90 00.
 * <p>
 * Frames (FrameCodec): GET_TAG_INFO (1) gives the beacon (address, device class, capabilities);
 * GET_BATTERY_LEVEL (18) the battery level; WAKE_UP (8), SLEEP (9) and CALIBRATE_TOUCH_SENSOR
 * (19) change the tag's state and give a device status; any other function answers status
 * INVALID_FUNCTION_ID.
 */
public final class SensorTag {

    private static final Map<String, SensorTag> TAGS = new HashMap<>();
    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final int ISO_DEP = 3;

    public final byte[] uid;
    /** Beacon address (the ActiveID). */
    public volatile byte[] address = {0x00, 0x12, 0x34, 0x56};
    /** Device class code (0x18 Asset, 0x17 Badge, …). */
    public volatile int deviceClass = 0x18;
    /** Capability flags (the beacon payload, 32 bytes: two bits per command code, e.g. TOUCH). */
    public volatile byte[] capabilities = new byte[32];
    /** Status file records after its 8-byte header (big-endian words; none = healthy). */
    public volatile byte[] statusRecords = {};
    public volatile int battery = 90;
    public volatile boolean awake;
    public volatile boolean touchCalibrated;

    private byte[] request = new byte[0];
    private byte[] reading;
    private int position;
    private byte[] reply;
    private boolean fresh;
    private boolean opened;

    public SensorTag(String uidHex) {
        this.uid = Reader.hex(uidHex);
        TAGS.put(uidHex, this);
    }

    /** The tag as the NFC service hands it to the app. */
    public Tag tag() {
        return Tag.createMockTag(uid, new int[] {ISO_DEP}, new Bundle[] {new Bundle()}, 1L);
    }

    /**
     * The phone's NFC adapter, switched on: the one the app's NfcForegroundManager singleton holds
     * (made by the first test of the JVM; given the adapter here if that phone had no NFC).
     */
    public static NfcAdapter phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        try {
            NfcForegroundManager manager = NfcForegroundManager.getInstance(app);
            Field field = NfcForegroundManager.class.getDeclaredField("adapter");
            field.setAccessible(true);
            if (field.get(manager) == null) {
                field.set(manager, NfcAdapter.getDefaultAdapter(app));
            }
            NfcAdapter adapter = (NfcAdapter) field.get(manager);
            shadowOf(adapter).setEnabled(true);
            return adapter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the NFC service sends when the tag is held to the phone while an activity has foreground
     * dispatch on: the registered intent, filled with the tag.
     */
    public Intent discovered() {
        PendingIntent dispatch = shadowOf(phone()).getIntent();
        if (dispatch == null) {
            throw new IllegalStateException("no foreground dispatch is on");
        }
        return new Intent(shadowOf(dispatch).getSavedIntent())
                .setAction(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag())
                .putExtra(NfcAdapter.EXTRA_ID, uid);
    }

    private synchronized byte[] transceive(byte[] apdu) throws IOException {
        if (apdu.length >= 5 && apdu[1] == (byte) 0xD6) {
            int at = (apdu[2] & 0xFF) << 8 | apdu[3] & 0xFF;
            request = Arrays.copyOf(request, Math.max(request.length, at + apdu[4]));
            System.arraycopy(apdu, 5, request, at, apdu[4]);
            opened = false;
            reading = null;
            return OK;
        }
        if (apdu.length != 0) {
            throw new IOException("Unknown APDU");
        }
        if (fresh) {
            fresh = false;
            return OK;
        }
        if (request.length > 0) {
            // end of a write session: the request is complete
            int length = (request[0] & 0xFF) << 8 | request[1] & 0xFF;
            reply = answer(Arrays.copyOfRange(request, 2, 2 + length));
            request = new byte[0];
            return OK;
        }
        if (reading == null && reply != null) {
            reading = withLength(reply);
            reply = null;
            position = 0;
            return OK;
        }
        if (reading == null && !opened) {
            opened = true;
            return OK;
        }
        if (reading == null) {
            // a select, then a read: the status file
            reading = withLength(concat(new byte[8], statusRecords));
            position = 0;
        }
        int count = position == 0 ? 2 : Math.min(24, reading.length - position);
        byte[] chunk = concat(Arrays.copyOfRange(reading, position, position + count), OK);
        position += count;
        if (position >= reading.length) {
            reading = null;
            opened = false;
        }
        return chunk;
    }

    private byte[] answer(byte[] frame) {
        int sequence = frame[1];
        int function = frame[2] & 0xFF;
        byte[] payload;
        int status = 0;
        switch (function) {
            case 1:
                payload = new byte[56];
                System.arraycopy(address, 0, payload, 0, 4);
                payload[4] = (byte) deviceClass;
                System.arraycopy(capabilities, 0, payload, 24, 32);
                break;
            case 18:
                payload = new byte[8];
                payload[2] = (byte) battery;
                break;
            case 8:
            case 9:
                awake = function == 8;
                payload = new byte[2];
                break;
            case 19:
                touchCalibrated = true;
                payload = new byte[2];
                break;
            default:
                status = 3;
                payload = new byte[0];
        }
        byte[] reply = concat(new byte[] {(byte) (0x01 | status << 4), (byte) sequence, (byte) function, (byte) payload.length}, payload);
        try {
            long crc = Crc.forType(Crc.CrcType.CRC_CCITT).checksum(reply, 0, reply.length);
            return concat(reply, new byte[] {(byte) (crc >> 8), (byte) crc});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] withLength(byte[] data) {
        return concat(new byte[] {(byte) (data.length >> 8), (byte) data.length}, data);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(first, 0, first.length);
        all.write(second, 0, second.length);
        return all.toByteArray();
    }

    /** The IsoDep the app makes of a stand-in's tag talks to that stand-in. */
    @Implements(IsoDep.class)
    public static class Link extends ShadowIsoDep {
        private SensorTag sensorTag;

        @Override
        @Implementation
        protected void __constructor__(Tag tag) {
            sensorTag = TAGS.get(Reader.hex(tag.getId()));
        }

        @Override
        @Implementation
        protected void connect() throws IOException {
            super.connect();
            synchronized (sensorTag) {
                sensorTag.fresh = true;
                sensorTag.opened = false;
                sensorTag.reading = null;
                sensorTag.reply = null;
                sensorTag.request = new byte[0];
            }
        }

        @Override
        @Implementation
        protected byte[] transceive(byte[] data) throws IOException {
            return sensorTag.transceive(data);
        }
    }
}
