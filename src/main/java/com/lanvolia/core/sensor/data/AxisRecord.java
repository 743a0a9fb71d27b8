/*
 * Decodes a fixed 16-byte sensor record into public int fields, reading two-byte values as
 * unsigned little-endian and single bytes as signed.
 */
package com.lanvolia.core.sensor.data;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class AxisRecord extends Packet {
    private final int size = 0x10;
    public int xOffset;
    public int yOffset;
    public int zOffset;

    public int tapTime;
    public int tapThreshold;
    public int orientation;
    public int status;
    public int reserved1;
    public int reserved2;

    public AxisRecord(byte[] data) throws Exception {
        if (data == null || data.length < this.size)
            throw new Exception("Data is missing");

        // Low byte comes first: data[0]=0x34 and data[1]=0x12 give 0x1234, so each two-byte field
        // ranges from 0 to 65535.
        this.xOffset = ByteUtils.unsignedShiftLeft(data[0x00], 0) | (ByteUtils.unsignedShiftLeft(data[0x01], 8));
        this.yOffset = ByteUtils.unsignedShiftLeft(data[0x02], 0) | (ByteUtils.unsignedShiftLeft(data[0x03], 8));
        // single-byte values are kept signed
        this.zOffset = data[0x04];

        // For example, byte 0xFF stores -1 in these fields, while 0x7F stores 127.
        this.tapTime = data[0x05];
        this.tapThreshold = data[0x09];
        this.orientation = data[0x0A];
        this.status = data[0x0B];

        this.reserved1 = (ByteUtils.unsignedShiftLeft(data[0x0C], 0) | ByteUtils.unsignedShiftLeft(data[0x0D], 8));
        this.reserved2 = (ByteUtils.unsignedShiftLeft(data[0x0E], 0) | ByteUtils.unsignedShiftLeft(data[0x0F], 8));
    }
}
