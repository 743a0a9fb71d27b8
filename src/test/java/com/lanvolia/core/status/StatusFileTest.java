/*
 * Checks that StatusFile parses a status dump: an 8-byte preamble, which is skipped, then a run of
 * big-endian 16-bit record words. Error and warning words become events grouped by peripheral,
 * while data words open a length-prefixed block such as the header or the sensor table. The tests
 * build files with record and withPreamble, then check the decoded header, the sensor entries and
 * the event maps, plus the failures on empty or truncated input.
 */
package com.lanvolia.core.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.device.PeripheralType;
import com.lanvolia.core.device.TaskType;
import com.lanvolia.core.device.WakeupType;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class StatusFileTest {

    // Record word, big-endian: bits 14-15 record type, 7-13 peripheral index, 0-6 code.
    private static final int ERROR = 0, WARNING = 1, DATA = 2;

    @Test
    public void parsesHeaderSensorTableAndEventMaps() throws Exception {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(new byte[8]);                                        // skipped preamble
        record(file, ERROR, PeripheralType.ACC, 0x02);
        record(file, WARNING, PeripheralType.BUTTON, 0x0A);
        record(file, DATA, PeripheralType.SYS, 0x01);                   // header block
        // The length 7 counts the bytes after it, and the id bytes 0x34, 0x12 read low byte first
        // as 0x1234.
        file.write(bytes(7, 3, 3, 0x34, 0x12, 'T', 'A', 'G'));        // length, task, wakeup, id, name
        record(file, DATA, PeripheralType.AS3933, 0x01);                // sensor table block
        // length; bit i of byte 0 disables entry i; entries: id, unused, reading x10 low byte first
        file.write(bytes(14, 0x05, 0, 7, 0, 0xFD, 0x00, 8, 0, 0xFB, 0xFF, 9, 0, 0, 0));
        record(file, ERROR, PeripheralType.ACC, 0x05);

        StatusFile status = new StatusFile(file.toByteArray());

        assertEquals(TaskType.LFCalibration, status.header.type);
        assertEquals(WakeupType.Alert, status.header.category);
        assertEquals(0x1234, status.header.id);
        assertEquals("TAG", status.header.name);

        // The 14 bytes minus the two leading bytes leave 12, which is three four-byte entries.
        assertEquals(3, status.sensors.entryCount);
        SensorEntry first = status.sensors.entries.get(0);
        SensorEntry second = status.sensors.entries.get(1);
        // Mask 0x05 sets bits 0 and 2, so entries 0 and 2 are disabled and entry 1 is enabled.
        assertFalse(first.enabled);
        assertTrue(second.enabled);
        assertFalse(status.sensors.entries.get(2).enabled);
        assertEquals(7, first.value);
        // 0xFD, 0x00 is 253, which is 25.3 after dividing by ten; 0xFB, 0xFF is -5 as a signed
        // value, which is -0.5.
        assertEquals(25.3, first.reading, 1e-9);
        assertEquals(-0.5, second.reading, 1e-9);

        // errors are secondary events in file order; warnings (bit 14) are primary
        assertEquals(Collections.singletonMap(PeripheralType.ACC,
                        Arrays.asList(ErrorCode.ACC_ERROR_NOT_INITIALIZED, ErrorCode.ACC_ERROR_DEVICE_NOT_PRESENT)),
                status.secondaryEvents.eventsByCategory);
        assertEquals(Collections.singletonMap(PeripheralType.BUTTON,
                        Collections.singletonList(ErrorCode.BUTTON_WARNING_LOCK_FAILED)),
                status.primaryEvents.eventsByCategory);
    }

    @Test
    public void emptyShortAndTruncatedFiles() throws Exception {
        // A file of only the preamble has no records, so every part keeps its default, including
        // the header name "Unknown".
        StatusFile preambleOnly = new StatusFile(new byte[8]);
        assertTrue(preambleOnly.primaryEvents.eventsByCategory.isEmpty());
        assertTrue(preambleOnly.secondaryEvents.eventsByCategory.isEmpty());
        assertEquals(0, preambleOnly.sensors.entryCount);
        assertEquals("Unknown", preambleOnly.header.name);

        // An empty array lacks even the 8-byte preamble, and the constructor refuses it.
        assertThrows(Exception.class, () -> new StatusFile(new byte[0]));
        // half a record word
        assertThrows(Exception.class, () -> new StatusFile(new byte[9]));
        // 0x9E00 opens an AS3933 data block: longer than the file, then shorter than a sensor table
        assertThrows(Exception.class, () -> new StatusFile(withPreamble(0x9E, 0x00, 4, 1, 2, 3)));
        assertThrows(Exception.class, () -> new StatusFile(withPreamble(0x9E, 0x00, 2, 1, 2)));
    }

    /**
     * Packs the record type into bits 14-15, the peripheral code into bits 7-13 and the event code
     * into bits 0-6, then writes the high byte first. write(int) keeps only the low eight bits of
     * each byte.
     */
    private static void record(ByteArrayOutputStream out, int type, PeripheralType peripheral, int code) {
        int word = type << 14 | peripheral.getCode() << 7 | code;
        out.write(word >> 8);
        out.write(word);
    }

    /**
     * Puts eight zero bytes, the preamble the parser skips, in front of the given values.
     */
    private static byte[] withPreamble(int... values) {
        byte[] body = bytes(values);
        byte[] file = new byte[8 + body.length];
        System.arraycopy(body, 0, file, 8, body.length);
        return file;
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
