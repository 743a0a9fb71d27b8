/*
 * Decodes one received frame from a slice of a byte array. The 4-byte header is unpacked through
 * FrameCodec.Header, and its flag byte is split into version (bits 2–3), status (high nibble),
 * chained (bit 1) and CRC (bit 0). The bytes after the header become the payload.
 */
package com.lanvolia.core.nfc.protocol;

public class Frame {
    private static byte versionMask = (byte) 0b00001100;

    public int version;
    public FrameCodec.ResponseStatus status;
    public byte sequence;
    public byte function;
    public boolean chained;
    public boolean hasCrc;
    public byte[] data;

    Frame(byte[] response, int offset, int length) {
        byte[] packedHeader = new byte[FrameCodec.headerLength()];

        System.arraycopy(response, offset, packedHeader, 0, packedHeader.length);
        FrameCodec.Header parsedHeader = new FrameCodec.Header(packedHeader);

        this.version = (parsedHeader.flags & versionMask) >> 2;
        this.status = FrameCodec.ResponseStatus.fromCode((parsedHeader.flags & 0b11110000) >> 4);
        this.sequence = parsedHeader.sequence;
        this.function = parsedHeader.function;
        this.chained = (parsedHeader.flags & 2) != 0;
        this.hasCrc = (parsedHeader.flags & 1) != 0;
        // The payload excludes the header and, when the CRC flag is set, the 2 trailing checksum
        // bytes; e.g. length 10 with CRC gives 10 - 4 - 2 = 4 payload bytes.
        this.data = new byte[this.hasCrc ? (length - FrameCodec.headerLength() - 2) : (length - FrameCodec.headerLength())];
        System.arraycopy(response, offset + FrameCodec.headerLength(), this.data, 0, this.data.length);
    }
}
