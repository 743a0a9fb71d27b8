/*
 * Splits an 18-byte frame into fields: bit 0 of byte 0, two 16-bit values from bytes 2 to 5, a
 * Header from bytes 6 to 9 and a raw four-byte trailer from bytes 10 to 13.
 */
package com.lanvolia.core.comm.protocol.model;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class Frame extends Packet {
    private final int totalSize = 18;
    private final int headerSize = 4;
    private final int trailerSize = 4;

    public boolean active;
    public short timestamp;
    public short checksum;
    public Header header;
    public final byte[] trailer;

    /**
     * trailer is final, so both constructors must create it; the empty form gives a zeroed Header
     * and trailer.
     */
    public Frame() {
        header = new Header();
        trailer = new byte[4];
    }

    public Frame(byte[] data) throws Exception {
        if (data == null || data.length < totalSize) {
            throw new Exception("Data is missing");
        }

        this.active = (data[0] & 0x01) != 0;
        this.timestamp = (short)(
            ByteUtils.unsignedShiftLeft(data[2], 0x00)
                | ByteUtils.unsignedShiftLeft(data[3], 0x08));
        this.checksum = (short)(
            ByteUtils.unsignedShiftLeft(data[4], 0x00)
                | ByteUtils.unsignedShiftLeft(data[5], 0x08));

        // offset advances past the header, so the trailer copy starts at byte 10.
        var offset = 6;
        var headerData = new byte[headerSize];

        System.arraycopy(data, offset, headerData, 0, headerData.length);

        offset += headerData.length;
        this.header = new Header(headerData);

        this.trailer = new byte[trailerSize];

        System.arraycopy(data, offset, trailer, 0, trailer.length);
    }
}
