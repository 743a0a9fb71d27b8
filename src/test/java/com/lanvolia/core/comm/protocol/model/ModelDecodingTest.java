/*
 * Checks that Settings decodes a fixed 16-byte record and that ChannelList decodes a run of
 * two-byte index and mode pairs. Input that is short or of odd length makes the constructors
 * throw.
 */
package com.lanvolia.core.comm.protocol.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModelDecodingTest {

    @Test
    public void settingsDecodeTheSixteenByteRecord() throws Exception {
        // Multi-byte numbers are read low byte first: 0x34,0x12 gives 0x1234, 0xE8,0x03 gives 1000
        // and 0x10,0x27 gives 10000. Single bytes are signed, so 0xFF is -1 and 0xFE is -2.
        Settings settings = new Settings(bytes(
                1, 0xFF, 0x34, 0x12,    // enabled, level -1, count 0x1234
                9, 8, 7, 6,             // payload
                0x05, 0x77,             // locked + armed, skipped byte
                0x10, 0xFE,             // rate 16, offset -2
                0xE8, 0x03, 0x10, 0x27)); // limit 1000, threshold 10000

        assertTrue(settings.enabled);
        assertEquals(-1, settings.level);
        assertEquals(0x1234, settings.count);
        assertArrayEquals(bytes(9, 8, 7, 6), settings.payload);
        assertTrue(settings.locked && settings.armed);
        assertFalse(settings.paused);
        assertEquals(16, settings.rate);
        assertEquals(-2, settings.offset);
        assertEquals(1000, settings.limit);
        assertEquals(10000, settings.threshold);

        // Fifteen bytes, one short of the record, are refused.
        assertThrows(Exception.class, () -> new Settings(new byte[15]));
    }

    @Test
    public void channelListReadsIndexModePairs() throws Exception {
        // Fourteen bytes give seven pairs. The fourth pair, 0x80,5, shows that the index is read
        // as a signed byte and that mode code 5 decodes as null instead of being refused.
        ChannelList list = new ChannelList(bytes(1, 0, 2, 1, 3, 2, 0x80, 5, 5, 0, 6, 0, 7, 0));

        assertEquals(7, list.channels.size());
        assertEquals(1, list.channels.get(0).index);
        assertEquals(ChannelMode.NONE, list.channels.get(0).mode);
        assertEquals(ChannelMode.NEC, list.channels.get(1).mode);
        assertEquals(ChannelMode.BORDA, list.channels.get(2).mode);
        assertEquals(-128, list.channels.get(3).index);
        assertNull(list.channels.get(3).mode);

        // An odd length leaves half a pair, and the constructor refuses it.
        assertThrows(Exception.class, () -> new ChannelList(new byte[13]));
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
