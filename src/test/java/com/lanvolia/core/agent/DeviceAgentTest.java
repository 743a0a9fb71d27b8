/*
 * Tests DeviceAgent's connect and checkDevice against FakeTag, a subclass that answers each
 * request frame from its own fields. Replies are posted to the Robolectric main looper, so the
 * helpers idle it before reading the captured Result. checkDevice runs only after connect
 * succeeds. The tests then assert the CheckResult, the error message and the exact request frames
 * sent.
 */
package com.lanvolia.core.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvolia.core.crc.Crc;
import com.lanvolia.core.device.DeviceClass;
import com.lanvolia.core.frames.BeaconFrame;
import com.lanvolia.core.nfc.protocol.Frame;
import com.lanvolia.core.nfc.protocol.FrameCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceAgentTest {

    /**
     * Function codes; FakeTag compares the parsed request function with GET_TAG_INFO to choose
     * which reply payload to build.
     */
    private static final int GET_TAG_INFO = 1, GET_BATTERY_LEVEL = 18;
    private static final int ASSET = 0x18, BADGE = 0x17;
    /** Status file records (big-endian words): ACC error 2, and BUTTON warning 0x0A (bit 14). */
    private static final int[] ACC_ERROR = {0x14, 0x02}, BUTTON_WARNING = {0x77, 0x8A};

    @Test
    public void checkDeviceAcceptsAHealthyChargedAssetTag() throws Exception {
        FakeTag tag = new FakeTag();
        tag.records = BUTTON_WARNING; // a warning alone does not make the tag unhealthy

        Result<CheckResult> result = check(tag, DeviceClass.Asset);

        assertEquals(CheckResult.OK, result.value);
        assertNull(result.error);
        // The deviceClass byte 0x18 that FakeTag writes into the tag info payload is read back as
        // DeviceClass.Asset.
        assertEquals(DeviceClass.Asset, tag.getDeviceInfo().deviceType);
        // GET_TAG_INFO then GET_BATTERY_LEVEL, sequence from 10, no data, CRC-CCITT appended
        assertEquals(2, tag.requests.size());
        // Bytes are flags, sequence, function and payload length, in the same layout that
        // FakeTag.frame builds for replies.
        assertArrayEquals(new byte[] {0x01, 10, GET_TAG_INFO, 0}, Arrays.copyOf(tag.requests.get(0), 4));
        assertArrayEquals(new byte[] {0x01, 11, GET_BATTERY_LEVEL, 0}, Arrays.copyOf(tag.requests.get(1), 4));
        for (byte[] request : tag.requests) {
            // Six bytes: a four-byte header, an empty payload and a two-byte CRC.
            assertEquals(6, request.length);
            assertTrue(Crc.forType(Crc.CrcType.CRC_CCITT).verify(request));
        }
    }

    @Test
    public void checkDeviceRefusesWrongTypeUnhealthyAndLowBatteryTags() throws Exception {
        FakeTag badge = new FakeTag();
        badge.deviceClass = BADGE;
        assertEquals(CheckResult.WRONG_TAG_TYPE, check(badge, DeviceClass.Asset).value);
        // the expected class comes from the caller
        FakeTag expectedBadge = new FakeTag();
        expectedBadge.deviceClass = BADGE;
        assertEquals(CheckResult.OK, check(expectedBadge, DeviceClass.Badge).value);

        FakeTag unhealthy = new FakeTag();
        unhealthy.records = ACC_ERROR;
        assertEquals(CheckResult.NOT_HEALTHY, check(unhealthy, DeviceClass.Asset).value);
        assertEquals(1, unhealthy.requests.size()); // no battery request

        FakeTag weak = new FakeTag();
        // The default battery of 50 passes while 49 fails, so the low-battery limit lies between
        // them.
        weak.battery = 49;
        assertEquals(CheckResult.LOW_BATTERY, check(weak, DeviceClass.Asset).value);
    }

    @Test
    public void badRepliesReachOnError() throws Exception {
        FakeTag wrongFunction = new FakeTag();
        // The reply function becomes the request function plus one, so the agent sees a reply to a
        // different function.
        wrongFunction.functionShift = 1;
        assertEquals("Function type error", connect(wrongFunction).error.getMessage());

        FakeTag badCrc = new FakeTag();
        badCrc.corruptCrc = true;
        assertEquals("CRC error", connect(badCrc).error.getMessage());

        FakeTag otherVersion = new FakeTag();
        // Flags become 0x05; the agent rejects the extra bit at position 2 as a version mismatch.
        otherVersion.flags = 0x01 | 1 << 2;
        assertEquals("Version error", connect(otherVersion).error.getMessage());

        FakeTag failed = new FakeTag();
        // Flags become 0x31, a value of 3 in the field starting at bit 4, which the agent reports
        // by name as an SFCP error.
        failed.flags = 0x01 | 3 << 4;
        assertEquals("SFCP error: INVALID_FUNCTION_ID", connect(failed).error.getMessage());

        FakeTag truncatedStatus = new FakeTag();
        // A single byte after the eight-byte prefix is half of a two-byte record, so the status
        // file cannot be parsed.
        truncatedStatus.records = new int[] {0x14};
        Result<CheckResult> result = check(truncatedStatus, DeviceClass.Asset);
        assertNull(result.value);
        assertEquals("Status file is truncated", result.error.getMessage());
    }

    private static Result<BeaconFrame> connect(FakeTag tag) {
        Result<BeaconFrame> connected = new Result<>();
        tag.connect(connected);
        // runOnMain only posts the reply to the main looper; idling the looper runs the callback,
        // so the Result is filled before this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return connected;
    }

    private static Result<CheckResult> check(FakeTag tag, DeviceClass expected) {
        // A failed connect fails the test here, so every check call starts from a tag whose info
        // was already read.
        assertNull(connect(tag).error);
        Result<CheckResult> result = new Result<>();
        tag.checkDevice(expected, result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** A sensor tag that answers each request frame from its own state, on the main looper. */
    private static class FakeTag extends DeviceAgent {
        /**
         * The defaults describe a healthy asset tag with battery 50 and no status records, which
         * replies with base flags 0x01 and a correct CRC.
         */
        int deviceClass = ASSET;
        int battery = 50;
        int[] records = {};
        int flags = 0x01;
        int functionShift;
        boolean corruptCrc;
        final List<byte[]> requests = new ArrayList<>();

        @Override
        protected void sendBytes(byte[] data, RawCallback callback) {
            // The raw bytes are kept before parsing, so the tests see exactly what the agent sent.
            requests.add(data);
            Frame request = FrameCodec.parse(data, 0, data.length);
            boolean info = request.function == GET_TAG_INFO;
            // a BeaconFrame with the device class at byte 4, or a TimeRecord with the battery at byte 2
            byte[] payload = new byte[info ? 56 : 8];
            payload[info ? 4 : 2] = (byte) (info ? deviceClass : battery);
            // The reply echoes the request sequence, so only functionShift can make the function
            // mismatch.
            byte[] reply = frame(flags, request.sequence, request.function + functionShift, payload);
            if (corruptCrc) {
                // Flipping the lowest bit of the last CRC byte breaks the checksum without
                // changing the frame length.
                reply[reply.length - 1] ^= 0x01;
            }
            runOnMain(() -> callback.onData(reply));
        }

        @Override
        protected void transmit(RawCallback callback) {
            // The status file is eight zero bytes followed by the record bytes, so an empty
            // records array gives a file with no records.
            byte[] file = new byte[8 + records.length];
            for (int i = 0; i < records.length; i++) {
                file[8 + i] = (byte) records[i];
            }
            runOnMain(() -> callback.onData(file));
        }

        @Override
        protected void prepare(ActionCallback callback) {
            callback.onConnected();
        }

        @Override
        protected void sendBytesWithAck(byte[] data, ResultCallback callback) {
            callback.onSent();
        }

        private static byte[] frame(int flags, int sequence, int function, byte[] payload) {
            // A four-byte header plus the payload plus two CRC bytes: a battery reply is 14 bytes
            // and a tag info reply is 62.
            byte[] frame = new byte[4 + payload.length + 2];
            frame[0] = (byte) flags;
            frame[1] = (byte) sequence;
            frame[2] = (byte) function;
            frame[3] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, 4, payload.length);
            try {
                // The CRC covers every byte before its own two slots and is stored high byte
                // first.
                int crc = (int) Crc.forType(Crc.CrcType.CRC_CCITT).checksum(frame, 0, frame.length - 2);
                frame[frame.length - 2] = (byte) (crc >> 8);
                frame[frame.length - 1] = (byte) crc;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return frame;
        }
    }

    /**
     * Captures whichever callback fires; a fresh instance for each call keeps a value or error
     * from an earlier step out of it.
     */
    private static class Result<T> extends Callback<T> {
        T value;
        Exception error;

        @Override
        public void onSuccess(T result) {
            value = result;
        }

        @Override
        public void onError(Exception error) {
            this.error = error;
        }
    }
}
