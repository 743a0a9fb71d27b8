/*
 * Checks Packet, which maps a reply's function code to the frame class that decodes it and builds
 * that frame from raw bytes. Also checks CommandFactory, which builds data-less commands and reads
 * module flags from a hex config string. The tests decode a beacon, a device status and a time
 * record, look up known and unknown codes, and check minimum lengths.
 */
package com.lanvolia.core.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanvolia.core.device.DeviceClass;
import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.device.PeripheralType;
import com.lanvolia.core.device.RadioStandard;
import com.lanvolia.core.device.TagModel;
import com.lanvolia.core.device.TagRole;
import com.lanvolia.core.frames.BeaconFrame;
import com.lanvolia.core.frames.DeviceStatus;
import com.lanvolia.core.frames.PacketFrame;
import com.lanvolia.core.frames.TimeRecord;

import org.junit.Test;

public class PacketTest {

    /**
     * Function codes used both for the class lookup and for the commands CommandFactory builds.
     */
    private static final byte GET_TAG_INFO = 1;
    private static final byte GET_BATTERY_LEVEL = 18;

    @Test
    public void repliesDecodeIntoTheClassOfTheirFunction() throws Exception {
        assertEquals(BeaconFrame.class, Packet.classForFunction(GET_TAG_INFO));
        // Decoded from the 56-byte layout built by beacon(); each expected value traces back to an
        // offset there.
        BeaconFrame beacon = (BeaconFrame) Packet.fromBytes(BeaconFrame.class, beacon());
        // The first four bytes appear as upper-case hex with no separators.
        assertEquals("0A0B0C0D", beacon.address);
        assertEquals(DeviceClass.Asset, beacon.deviceType);
        assertEquals(TagModel.AA2000, beacon.model);
        assertEquals(TagRole.AssetTag, beacon.tag);
        assertEquals(DeviceVersion.BORDA_DEVICE_V2, beacon.version);
        assertTrue(beacon.hasSensor);
        assertFalse(beacon.hasAlarm);
        assertEquals(5, beacon.level);
        assertEquals("1.5.3", beacon.firstValue.toString());
        // Taken from the last two header bytes, 60 and 0, read low byte first.
        assertEquals(60, beacon.interval);
        assertEquals(1, beacon.capabilities.size());
        assertEquals(RadioStandard.Borda, beacon.capabilities.get(0).type);
        // The four serial bytes 0x12, 0x34, 0x56, 0x78 are rendered as hex digits, not as a
        // number.
        assertEquals("12345678", beacon.serialNumber);
        // The 32 trailing payload bytes give 64 hex characters, starting with bytes 0, 1 and 2.
        assertEquals(64, beacon.payloadHex.length());
        assertTrue(beacon.payloadHex.startsWith("000102"));

        for (byte function : new byte[] {8, 9, 19}) { // WAKE_UP, SLEEP, CALIBRATE_TOUCH_SENSOR
            // Several command codes share one reply class.
            assertEquals(DeviceStatus.class, Packet.classForFunction(function));
        }
        // A zero status word maps to SUCCESS.
        assertEquals(ErrorCode.SUCCESS, ((DeviceStatus) Packet.fromBytes(DeviceStatus.class, bytes(0, 0))).error);
        // big-endian: 0x1402 is ACC (0x28) << 7 | 2
        assertEquals(ErrorCode.ACC_ERROR_NOT_INITIALIZED,
                ((DeviceStatus) Packet.fromBytes(DeviceStatus.class, bytes(0x14, 0x02))).error);

        assertEquals(TimeRecord.class, Packet.classForFunction(GET_BATTERY_LEVEL));
        // Captured before decoding, so the expected time allows for the decode running slightly
        // later, within one second.
        long before = System.currentTimeMillis();
        TimeRecord time = (TimeRecord) Packet.fromBytes(TimeRecord.class, bytes(13, 45, 87, 0xFF, 0x10, 0x0E, 0, 0));
        assertEquals(13, time.hour);
        assertEquals(45, time.minute);
        assertEquals(87, time.batteryLevel);
        // bytes 4-7: age of 3600 seconds, low byte first
        assertEquals(before - 3600_000L, time.time.getTime(), 1000);

        Class<?> action = Packet.classForFunction((byte) 26); // ACTION_GET_CONFIG
        // Thirty zero bytes are enough for the class this code maps to, and the result is a
        // PacketFrame subtype.
        assertTrue(Packet.fromBytes(action, new byte[30]) instanceof PacketFrame);
    }

    @Test
    public void decodingRefusesShortDataAndUnknownFunctions() {
        // Each class refuses input one byte shorter than its record, and null input throws as
        // well.
        assertThrows(Exception.class, () -> Packet.fromBytes(BeaconFrame.class, new byte[55]));
        assertThrows(Exception.class, () -> Packet.fromBytes(TimeRecord.class, new byte[7]));
        assertThrows(Exception.class, () -> Packet.fromBytes(DeviceStatus.class, new byte[1]));
        assertThrows(Exception.class, () -> Packet.fromBytes(DeviceStatus.class, null));
        // The lookup throws rather than returning null when it has no class for a code.
        assertThrows(Exception.class, () -> Packet.classForFunction((byte) 12)); // SEND_TO_PROTOCOL
        assertThrows(Exception.class, () -> Packet.classForFunction((byte) 13)); // no such code
    }

    @Test
    public void commandFactoryBuildsTheCommandsTheAppSends() {
        assertCommand(GET_TAG_INFO, CommandFactory.getTagInfoCommand());
        assertCommand(8, CommandFactory.wakeUpCommand());
        assertCommand(9, CommandFactory.sleepCommand());
        assertCommand(GET_BATTERY_LEVEL, CommandFactory.getBatteryLevelCommand());
        assertCommand(19, CommandFactory.calibrateTouchSensorCommand());

        // A tag supports touch when the flag of TOUCH_GET_CONFIG (38: byte 9, bits 4-5) is set.
        assertTrue(CommandFactory.checkModuleConfig(PeripheralType.TOUCH, "00".repeat(9) + "30" + "00".repeat(22)));
        // Byte 4 with bits 6-7 set leaves byte 9 clear, so the touch check fails.
        assertFalse(CommandFactory.checkModuleConfig(PeripheralType.TOUCH, "00".repeat(4) + "C0" + "00".repeat(27)));
    }

    /**
     * Each command built here carries its function code and no data.
     */
    private static void assertCommand(int code, CommandRequest request) {
        assertEquals(code, request.command.function);
        assertNull(request.command.data);
    }

    /** 56 bytes: address, header (class, model, status, role, 3 versions, interval), caps, serial, payload. */
    private static byte[] beacon() {
        // Bytes 0-3 hold the address, 4-15 the header, 16-23 the capabilities and serial, and
        // 24-55 the payload values 0 to 31.
        byte[] b = new byte[56];
        System.arraycopy(bytes(0x0A, 0x0B, 0x0C, 0x0D), 0, b, 0, 4);
        System.arraycopy(bytes(0x18, 0x01, 0x85, 8, 0x83, 0x12, 0, 0, 0, 0, 60, 0), 0, b, 4, 12);
        System.arraycopy(bytes(0x01, 0, 0, 0, 0x12, 0x34, 0x56, 0x78), 0, b, 16, 8);
        for (int i = 0; i < 32; i++) {
            b[24 + i] = (byte) i;
        }
        return b;
    }

    /**
     * Keeps the low eight bits of each int.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
