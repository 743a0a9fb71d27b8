/*
 * Decodes a 16-byte settings record by walking a read position through it. Bytes 0 to 3 hold the
 * enable flag, level and count, and bytes 4 to 7 go to payload. Byte 8 holds three flag bits.
 * Bytes 10 to 15 hold rate, offset, limit and threshold.
 */
package com.lanvolia.core.comm.protocol.model;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class Settings extends Packet {
    private final byte kindZero = (byte)0;
    private final byte lockedMask = (byte)1;
    private final byte pausedMask = (byte)2;
    private final byte armedMask = (byte)4;
    private final int recordSize = 16;
    private final int blockSize = 4;

    public boolean enabled;
    public int level;
    public int count;
    public boolean locked;
    public boolean paused;
    public boolean armed;

    public int rate;
    public int offset;
    public int limit;
    public int threshold;

    public final byte[] payload;

    public Settings() {
        this.payload = new byte[blockSize];
    }

    public Settings(byte[] data) throws Exception {
        if (data == null || data.length < recordSize) {
            throw new Exception("Data is missing");
        }

        // Any nonzero byte enables, unlike the flags below, which each test a single bit.
        this.enabled = data[0] != (byte) 0;
        this.level = data[1];

        this.count =
            ByteUtils.unsignedShiftLeft(data[2], 0x00)
                | ByteUtils.unsignedShiftLeft(data[3], 0x08);

        this.payload = new byte[blockSize];

        // This local offset is the read position and shadows the offset field, which is written
        // only through this.offset below.
        var offset = 4;

        System.arraycopy(data, offset, payload, 0, payload.length);
        offset+=payload.length;

        this.locked = (data[offset] & lockedMask) != (byte) 0;
        this.paused = (data[offset] & pausedMask) != (byte) 0;
        this.armed = (data[offset] & armedMask) != (byte) 0;

        // the byte after the flags is skipped
        offset++;
        offset++;

        // rate and the offset field are sign-extended single bytes, from -128 to 127, read from
        // bytes 10 and 11.
        this.rate = data[offset];

        offset++;
        this.offset = data[offset];

        offset++;

        this.limit =
            ByteUtils.unsignedShiftLeft(data[offset], 0x00)
                | ByteUtils.unsignedShiftLeft(data[offset + 1], 0x08);

        offset++;
        offset++;

        this.threshold = ByteUtils.unsignedShiftLeft(data[offset], 0x00)
            | ByteUtils.unsignedShiftLeft(data[offset + 1], 0x08);
    }
}
