/*
 * Copies the first six bytes of the input into macBytes and renders them through ByteUtils.toHex
 * as twelve uppercase hex digits with no separators; any bytes past the sixth are ignored.
 */
package com.lanvolia.core.sensor.data;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class MacAddress extends Packet {
    private final int size = 0x06;

    public byte[] macBytes;
    public String address;

    public MacAddress(byte[] data) throws Exception {
        if (data == null || data.length < this.size)
            throw new Exception("Data is missing");

        this.macBytes = new byte[6];
        System.arraycopy(data, 0, this.macBytes, 0, this.macBytes.length);
        this.address = ByteUtils.toHex(this.macBytes);
    }
}
