/*
 * Decodes a 20-byte sample record by cutting it into fixed slices: a flag in byte 0, a channel
 * mode in byte 1, a four-byte ScaledValue from bytes 2 to 5, a 16-bit threshold from bytes 6 and
 * 7, a Header from bytes 8 to 11 and a ByteBlock from bytes 12 to 19.
 */
package com.lanvolia.core.comm.protocol.config;

import com.lanvolia.core.frames.ScaledValue;
import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.comm.protocol.model.ByteBlock;
import com.lanvolia.core.comm.protocol.model.ChannelMode;
import com.lanvolia.core.comm.protocol.model.Header;

public class Sample extends Packet {
    private final int size = 20;

    public final ScaledValue measure;
    public final Header header;
    public final ByteBlock block;

    public boolean active;
    public ChannelMode mode;
    public short threshold;

    /**
     * The three final parts must be assigned in every constructor, so the empty form builds
     * default instances.
     */
    public Sample() {
        measure = new ScaledValue();
        header = new Header();
        block = new ByteBlock();
    }

    public Sample(byte[] data) throws Exception {
        if (data == null || data.length < size) {
            throw new Exception("Data is missing");
        }

        this.active = (data[0] & 0x01) != 0;

        // Mode codes other than 0, 1 and 2 leave mode null.
        if (data[1] == (byte)0)
            this.mode = ChannelMode.NONE;
        else if (data[1] == (byte)1)
            this.mode = ChannelMode.NEC;
        else if (data[1] == (byte)2)
            this.mode = ChannelMode.BORDA;

        var measureData = new byte[4];
        System.arraycopy(data, 2, measureData, 0, 4);
        this.measure = new ScaledValue(measureData);

        this.threshold = (short)(
                com.lanvolia.core.util.ByteUtils.unsignedShiftLeft(data[6], 0x00)
                | com.lanvolia.core.util.ByteUtils.unsignedShiftLeft(data[7], 0x08));

        var headerData = new byte[4];
        System.arraycopy(data, 8, headerData, 0, 4);
        var blockData = new byte[8];
        System.arraycopy(data, 12, blockData, 0, 8);

        this.header = new Header(headerData);
        this.block = new ByteBlock(blockData);
    }
}
