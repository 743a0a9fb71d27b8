/*
 * Decodes a 10-byte status record. Bytes 0 to 3 hold two 16-bit readings with the second byte of
 * each pair in the upper half, and bytes 4 to 7 are copied as is. Bytes 8 and 9 become
 * RadioPowerConfig values through fromValue. A null or shorter array throws before any field is
 * set.
 */
package com.lanvolia.core.comm.protocol.config;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.protocol.RadioPowerConfig;
import com.lanvolia.core.util.ByteUtils;

public class Report extends Packet {

    private final int size = 10;

    public short voltage;
    public short current;
    public byte status;
    public byte mode;
    public byte code;
    public byte flags;
    public RadioPowerConfig primary;
    public RadioPowerConfig secondary;

    public Report(byte[] data) throws Exception {
        if (data == null || data.length < size) {
            throw new Exception("Data is missing");
        }

        this.voltage = (short)(ByteUtils.unsignedShiftLeft(data[0], 0x00)
            | ByteUtils.unsignedShiftLeft(data[1], 0x08));

        this.current = (short)(ByteUtils.unsignedShiftLeft(data[2], 0x00)
            | ByteUtils.unsignedShiftLeft(data[3], 0x08));

        this.status = data[4];
        this.mode = data[5];
        this.code = data[6];
        this.flags = data[7];
        this.primary = RadioPowerConfig.fromValue(data[8]);
        this.secondary = RadioPowerConfig.fromValue(data[9]);
    }
}
