/*
 * Decodes a 4-byte block into a device type, looked up through ErrorCode.fromCode, and a serial
 * number, both read as unsigned 16-bit little-endian values.
 */
package com.lanvolia.core.sensor.data;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.util.ByteUtils;

public class DeviceInfo extends Packet {
    private final int size = 0x04;

    public ErrorCode deviceType;
    public int serialNumber;

    public DeviceInfo(byte[] data) throws Exception {
        if (data == null || data.length < this.size)
            throw new Exception("Data is missing");

        this.deviceType = ErrorCode.fromCode(
                ByteUtils.unsignedShiftLeft(data[0], 0) |
                        ByteUtils.unsignedShiftLeft(data[1], 8)
        );

        // Bytes 2 and 3 give 0 to 65535; for example, 0x01 then 0x02 gives 0x0201, which is 513.
        this.serialNumber = ByteUtils.unsignedShiftLeft(data[2], 0) |
                ByteUtils.unsignedShiftLeft(data[3], 8);
    }
}
