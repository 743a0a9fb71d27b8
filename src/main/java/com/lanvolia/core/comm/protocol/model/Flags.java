/*
 * Reads three status bits from a two-byte array: bit 0 of byte 0 for powerOn, and bits 0 and 1 of
 * byte 1 for active and ready; every other bit is ignored.
 */
package com.lanvolia.core.comm.protocol.model;

import com.lanvolia.core.protocol.Packet;

public class Flags extends Packet {

    private final int length = 2;

    public boolean powerOn;
    public boolean active;
    public boolean ready;

    public Flags() {}

    public Flags(byte[] data) throws Exception {
        if (data == null || data.length < length) {
            throw new Exception("Data is missing");
        }

        this.powerOn = (data[0] & 0x01) != 0;
        this.active = (data[1] & 0x01) != 0;
        this.ready = (data[1] & 0x02) != 0;
    }
}
