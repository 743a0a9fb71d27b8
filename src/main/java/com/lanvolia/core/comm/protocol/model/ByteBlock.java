/*
 * Copies the first eight bytes of an array into eight fields, ignoring any extra bytes; null or
 * shorter input throws. Sample fills one from its bytes 12 to 19, and the empty constructor leaves
 * every byte zero.
 */
package com.lanvolia.core.comm.protocol.model;

import com.lanvolia.core.protocol.Packet;

public class ByteBlock extends Packet {
    private final int blockSize = 8;

    public byte byte0;
    public byte byte1;
    public byte byte2;
    public byte byte3;
    public byte byte4;
    public byte byte5;
    public byte byte6;
    public byte byte7;

    public ByteBlock() { }

    public ByteBlock(byte[] data) throws Exception {

        if (data == null || data.length < blockSize) {
            throw new Exception("Data is missing");
        }

        this.byte0 = data[0];
        this.byte1 = data[1];
        this.byte2 = data[2];
        this.byte3 = data[3];
        this.byte4 = data[4];
        this.byte5 = data[5];
        this.byte6 = data[6];
        this.byte7 = data[7];
    }
}
