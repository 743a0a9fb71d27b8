/*
 * Holds four raw bytes copied from the start of an array of at least four. Sample takes them from
 * its bytes 8 to 11, and Frame from its bytes 6 to 9.
 */
package com.lanvolia.core.comm.protocol.model;

import com.lanvolia.core.protocol.Packet;

public class Header extends Packet {
    private final int headerLength = 4;
    public byte firstByte;
    public byte secondByte;
    public byte thirdByte;
    public byte fourthByte;

    public Header() {}

    public Header(byte[] data) throws Exception {
        if (data == null || data.length < headerLength) {
            throw new Exception("Data is missing");
        }

        this.firstByte = data[0];
        this.secondByte = data[1];
        this.thirdByte = data[2];
        this.fourthByte = data[3];
    }
}
