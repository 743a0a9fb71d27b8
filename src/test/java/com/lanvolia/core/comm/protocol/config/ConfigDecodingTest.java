/*
 * Checks that Configuration2 and SegmentTable turn raw byte arrays into typed fields and enums,
 * and that input that is too short or out of range makes their constructors throw. Each test
 * builds its input with the local bytes helper and compares every decoded field with its expected
 * value.
 */
package com.lanvolia.core.comm.protocol.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigDecodingTest {

    @Test
    public void configuration2DecodesEveryField() throws Exception {
        // The 18 bytes give each field a distinct value. For example, 0x9C,0xFF read low byte
        // first is 0xFF9C, which is -100 as a signed 16-bit value, and 0x01,0xC8 read high byte
        // first is 0x01C8 = 456.
        Configuration2 config = new Configuration2(bytes(
                0x13, 0x02,             // powered, standby, auto range; calibrated
                0x9C, 0xFF, 0xF4, 0x01, // min -100, max 500, low byte first
                0x80, 0xF0,             // signed delay and offset
                0xB0, 0xC4, 0xA2,       // negated + mode bits 5 and 4; muted, dual, reset; stopped, tracked, gain 2
                0xDD,                   // 20 mV, positive only, interval 0x18, window 5
                0x80,                   // duration 4 ms
                0x01, 0xC8,             // timeout 456, high byte first
                3, 0, 0x80));           // 4 cycles, unused, extended

        assertTrue(config.powered && config.standby && config.autoRange);
        assertFalse(config.highSpeed);
        assertTrue(config.calibrated);
        assertEquals(-100, config.minValue);
        assertEquals(500, config.maxValue);
        // Single bytes are read as signed, so 0x80 becomes -128 and 0xF0 becomes -16.
        assertEquals(-128, config.delay);
        assertEquals(-16, config.offset);
        assertTrue(config.negated);
        assertEquals(Configuration2.OperatingMode.ON_OFF, config.operatingMode);
        assertTrue(config.muted && config.dual && config.reset);
        assertFalse(config.inhibit);
        assertTrue(config.stopped && config.tracked);
        assertEquals(Configuration2.Gain._2, config.gain);
        assertEquals(Configuration2.Voltage._20_Mv, config.voltage);
        assertEquals(Configuration2.Polarity.ONLY_POSITIVE, config.polarity);
        assertEquals(Configuration2.Interval._1_9_Ms, config.interval);
        assertEquals(Configuration2.Window._762, config.window);
        assertEquals(Configuration2.Duration._4_MS, config.duration);
        assertEquals(456, config.timeout);
        // Byte 15 holds 3 and the expected count is 4, so the stored byte is one less than the
        // cycle count.
        assertEquals(4, config.cycles);
        assertTrue(config.extended);
    }

    @Test
    public void configuration2RefusesShortDataAndCycleCountsOutside4To32() {
        // Eighteen zero bytes is an accepted length, so byte 15 alone decides the first two
        // failures: 2 gives 3 cycles and 32 gives 33, both outside 4 to 32.
        byte[] data = new byte[18];
        data[15] = 2;
        assertThrows(Exception.class, () -> new Configuration2(data));
        data[15] = 32;
        assertThrows(Exception.class, () -> new Configuration2(data));
        // One byte short of the record makes the constructor throw, whatever the contents.
        assertThrows(Exception.class, () -> new Configuration2(new byte[17]));
    }

    @Test
    public void segmentTableListsTheSegmentsOfTheMask() throws Exception {
        // mask 0x05: segments 0 and 2; their flags sit in bits 0-2 and 8-10 of the first short
        SegmentTable table = new SegmentTable(bytes(0x05, 0, 0x01, 0x05, 0x02, 0x01));

        // Only set mask bits produce entries, in ascending index order, so the list holds two
        // entries and the second one has index 2.
        assertEquals(2, table.segments.size());
        Segment first = table.segments.get(0);
        Segment third = table.segments.get(1);
        assertEquals(0, first.index);
        assertTrue(first.sampled && first.inverted);
        assertFalse(first.pulsed || first.latched);
        assertEquals(2, third.index);
        assertTrue(third.inverted && third.latched);
        assertFalse(third.pulsed);
        // The expected level equals the trailing bytes 0x02, 0x01 read low byte first.
        assertEquals(0x0102, third.level);

        // A five-byte array is refused even though its zero mask selects no segment.
        assertThrows(Exception.class, () -> new SegmentTable(new byte[5]));
    }

    /**
     * Casts each int to a byte, keeping its low eight bits, so literals such as 0xF4 can be
     * written unsigned.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
