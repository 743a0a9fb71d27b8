/*
 * Pairs a channel index with a ChannelMode decoded from codes 0, 1 and 2.
 */
package com.lanvolia.core.comm.protocol.model;

import com.lanvolia.core.protocol.Packet;

public class Channel extends Packet {
    private final int size = 2;
    public int index;
    public ChannelMode mode;

    public Channel() {}

    public Channel(byte index, byte channelMode) {
        // The index byte is sign-extended, so 0x80 becomes -128; unmatched mode codes leave mode
        // null.
        this.index = index;

        if (channelMode == (byte)0)
            this.mode = ChannelMode.NONE;

        if (channelMode == (byte)1)
            this.mode = ChannelMode.NEC;

        if (channelMode == (byte)2)
            this.mode = ChannelMode.BORDA;
    }

}
