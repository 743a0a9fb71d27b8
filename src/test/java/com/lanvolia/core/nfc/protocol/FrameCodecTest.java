/*
 * Checks FrameCodec.encode and FrameCodec.parse on frames made of a four-byte header (flags,
 * sequence, function, data length), the data, and an optional two-byte CRC-CCITT over everything
 * before it. Encoding splits payloads into chained frames of at most 127 data bytes. Parsing reads
 * the header bits without checking the CRC, which is left to Crc.verify. Local helpers build byte
 * arrays and append a big-endian CRC.
 */
package com.lanvolia.core.nfc.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvolia.core.crc.Crc;

import java.util.Arrays;

import org.junit.Test;

public class FrameCodecTest {

    @Test
    public void encodeWritesHeaderDataAndBigEndianCrc() throws Exception {
        byte[] frame = FrameCodec.encode(new Command((byte) 0x12, bytes(0xA1, 0xA2, 0xA3)), (byte) 7, true);

        // flags (CRC), sequence, function, length, data, then the CRC of all that
        assertArrayEquals(bytes(0x01, 7, 0x12, 3, 0xA1, 0xA2, 0xA3), Arrays.copyOf(frame, 7));
        // The CRC covers the seven header and data bytes, and encode appends it high byte first.
        int crc = (int) ccitt().checksum(frame, 0, 7);
        assertArrayEquals(bytes(crc >> 8, crc), Arrays.copyOfRange(frame, 7, 9));

        // With null data the length byte is 0. Without a CRC the frame is just the four header
        // bytes, with flags 0x00.
        assertArrayEquals(bytes(0x00, 9, 0x08, 0), FrameCodec.encode(new Command((byte) 0x08, null), (byte) 9, false));
    }

    @Test
    public void encodeSplitsPayloadsOver127BytesIntoChainedFrames() throws Exception {
        byte[] data = new byte[200];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }

        byte[] frames = FrameCodec.encode(new Command((byte) 0x17, data), (byte) 5, true);

        // The 200 bytes split into 127 and 73. Each frame adds 4 header bytes and 2 CRC bytes,
        // giving 133 + 79 = 212.
        assertEquals((4 + 127 + 2) + (4 + 73 + 2), frames.length);
        Frame first = FrameCodec.parse(frames, 0, 133);
        Frame last = FrameCodec.parse(frames, 133, 79);
        // Flags 0x03 set both the CRC bit and the chained bit; the last frame carries only 0x01.
        assertArrayEquals(bytes(0x03, 5, 0x17, 127), Arrays.copyOfRange(frames, 0, 4));
        assertArrayEquals(bytes(0x01, 5, 0x17, 73), Arrays.copyOfRange(frames, 133, 137));
        assertTrue(first.chained);
        assertFalse(last.chained);
        assertArrayEquals(Arrays.copyOfRange(data, 0, 127), first.data);
        assertArrayEquals(Arrays.copyOfRange(data, 127, 200), last.data);
        // Each frame carries its own CRC over its own header and data.
        assertTrue(ccitt().verifyRange(frames, 0, 133));
        assertTrue(ccitt().verifyRange(frames, 133, 79));

        // without the checksum the same blocks follow each other with no CRC flag or bytes
        byte[] plain = FrameCodec.encode(new Command((byte) 0x17, data), (byte) 5, false);
        assertEquals((4 + 127) + (4 + 73), plain.length);
        assertArrayEquals(bytes(0x02, 5, 0x17, 127), Arrays.copyOfRange(plain, 0, 4));
        // Without CRC bytes, the second frame starts at 4 + 127 = 131, and its flags 0x00 mark
        // neither CRC nor chaining.
        assertArrayEquals(bytes(0x00, 5, 0x17, 73), Arrays.copyOfRange(plain, 131, 135));
        assertArrayEquals(Arrays.copyOfRange(data, 127, 200), FrameCodec.parse(plain, 131, 77).data);
    }

    @Test
    public void parseReadsHeaderBitsAndLeavesTheCrcToVerify() throws Exception {
        // flags 0x67: CRC, chained, version 1 (bits 2-3), status 6 (bits 4-7)
        byte[] reply = withCrc(bytes(0x67, 0x2A, 0x08, 2, 0xAA, 0xBB));

        // 0x67 splits into bit 0 (CRC), bit 1 (chained), bits 2-3 (version 1) and bits 4-7 (status
        // 6).
        Frame frame = FrameCodec.parse(reply, 0, reply.length);

        assertTrue(frame.hasCrc);
        assertTrue(frame.chained);
        assertEquals(1, frame.version);
        assertEquals(FrameCodec.ResponseStatus.CRC_MISMATCH, frame.status);
        assertEquals(0x2A, frame.sequence);
        assertEquals(0x08, frame.function);
        assertArrayEquals(bytes(0xAA, 0xBB), frame.data);
        assertTrue(ccitt().verify(reply));

        // A corrupted CRC fails verify, yet parse still returns the same data, which shows parse
        // does not check the CRC.
        reply[reply.length - 1] ^= 0x01;
        assertFalse(ccitt().verify(reply));
        assertArrayEquals(bytes(0xAA, 0xBB), FrameCodec.parse(reply, 0, reply.length).data);

        // Flags 0x10 set no CRC bit and a status of 1, so this frame is the header plus one data
        // byte.
        byte[] plain = bytes(0x10, 0, 0x01, 1, 0x55);
        Frame noCrc = FrameCodec.parse(plain, 0, plain.length);
        assertFalse(noCrc.hasCrc);
        assertEquals(FrameCodec.ResponseStatus.NOT_ENOUGH_LENGTH, noCrc.status);
        assertArrayEquals(bytes(0x55), noCrc.data);
    }

    @Test
    public void parseReturnsNullForMissingOrTooShortInput() {
        byte[] header = bytes(0x00, 1, 2, 0);
        assertNull(FrameCodec.parse(null, 0, 4));
        assertNull(FrameCodec.parse(header, 0, 0));
        assertNull(FrameCodec.parse(header, 0, 3));
        // A negative offset, and an offset whose range runs past the end of the array (1 + 4 > 4),
        // both give null, not an exception.
        assertNull(FrameCodec.parse(header, -1, 4));
        assertNull(FrameCodec.parse(header, 1, 4));
        // the CRC flag needs two more bytes after the header
        assertNull(FrameCodec.parse(bytes(0x01, 1, 2, 0, 0), 0, 5));
    }

    private static Crc ccitt() throws Exception {
        return Crc.forType(Crc.CrcType.CRC_CCITT);
    }

    /**
     * Appends the CRC-CCITT of the whole array, high byte first, matching what encode writes.
     */
    private static byte[] withCrc(byte[] frame) throws Exception {
        byte[] out = Arrays.copyOf(frame, frame.length + 2);
        int crc = (int) ccitt().checksum(frame, 0, frame.length);
        out[frame.length] = (byte) (crc >> 8);
        out[frame.length + 1] = (byte) crc;
        return out;
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
