/*
 * Decodes a six-byte status block: an enable bit in byte 0, three status bits in byte 1, and two
 * 16-bit values from bytes 2 to 5, with the second byte of each pair in the upper half.
 */
package com.lanvolia.core.comm.protocol.model;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class Info extends Packet {
    private final int length = 6;

    public boolean enabled;
    public boolean active;
    public boolean ready;
    public boolean faulted;
    public short speed;
    public short delay;

    public Info() {

    }

    public Info(byte[] data) throws Exception {

        if (data == null || data.length < length) {
            throw new Exception("Data is missing");
        }

        this.enabled = (data[0] & 0x01) != 0;
        this.active = (data[1] & 0x01) != 0;
        this.ready = (data[1] & 0x02) != 0;
        this.faulted = (data[1] & 0x04) != 0;

        // The short cast makes values at or above 0x8000 negative.
        this.speed = (short)(ByteUtils.unsignedShiftLeft(data[2], 0x00)
            | ByteUtils.unsignedShiftLeft(data[3], 0x08));

        this.delay = (short)(ByteUtils.unsignedShiftLeft(data[4], 0x00)
            | ByteUtils.unsignedShiftLeft(data[5], 0x08));
    }
}
