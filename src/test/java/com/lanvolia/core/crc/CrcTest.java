/*
 * Checks each Crc type against the standard check string. Also checks, for every CrcType, that
 * verify accepts data followed by its own CRC and rejects data that is plain or corrupted.
 */
package com.lanvolia.core.crc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CrcTest {

    /**
     * The ASCII digits 1 to 9, the input over which published CRC check values are computed.
     */
    private static final byte[] CHECK_INPUT = "123456789".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void checksumsMatchTheStandardCheckValues() throws Exception {
        // Published check values: CRC-16/CCITT-FALSE, CRC-16/ARC, CRC-32.
        assertEquals(0x29B1L, Crc.forType(Crc.CrcType.CRC_CCITT).checksum(CHECK_INPUT, 0, 9));
        assertEquals(0xBB3DL, Crc.forType(Crc.CrcType.CRC_16).checksum(CHECK_INPUT, 0, 9));
        assertEquals(0xCBF43926L, Crc.forType(Crc.CrcType.CRC_32).checksum(CHECK_INPUT, 0, 9));
    }

    @Test
    public void verifyAcceptsDataFollowedByItsCrcAndRejectsCorruptedData() throws Exception {
        for (Crc.CrcType type : Crc.CrcType.values()) {
            Crc crc = Crc.forType(type);
            byte[] framed = withCrc(crc);
            assertTrue(type.name(), crc.verify(framed));
            // The nine bytes alone have no trailing CRC, so verification must fail.
            assertFalse(type.name(), crc.verify(CHECK_INPUT));

            // Flips one bit inside the data part and leaves the appended CRC unchanged.
            framed[4] ^= 0x10;
            assertFalse(type.name(), crc.verify(framed));
        }
    }

    /** The check input plus its CRC: big-endian, or low byte first for reflected CRCs. */
    private static byte[] withCrc(Crc crc) {
        // The number of CRC bytes: 2 for a 16-bit width, 4 for CRC-32.
        int size = crc.width / 8;
        byte[] framed = new byte[CHECK_INPUT.length + size];
        System.arraycopy(CHECK_INPUT, 0, framed, 0, CHECK_INPUT.length);
        // only the first nine bytes are summed, although the array is longer
        long value = crc.checksum(framed, 0, CHECK_INPUT.length);
        for (int i = 0; i < size; i++) {
            // Take a 16-bit value 0x29B1. Reflected output writes 0xB1 then 0x29 (shifts 0 and 8);
            // otherwise it writes 0x29 then 0xB1 (shifts 8 and 0).
            int shift = crc.reflectOut ? 8 * i : 8 * (size - 1 - i);
            framed[CHECK_INPUT.length + i] = (byte) (value >> shift);
        }
        return framed;
    }
}
