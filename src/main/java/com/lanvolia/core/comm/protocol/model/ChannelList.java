/*
 * Turns a byte array into Channel objects, one for each index-and-mode byte pair.
 */
package com.lanvolia.core.comm.protocol.model;

import com.lanvolia.core.protocol.Packet;

import java.util.ArrayList;
import java.util.List;

public class ChannelList extends Packet {

    private final int maxBytes = 14;
    private final int maxChannels = 7;

    public List<Channel> channels;

    public ChannelList() {
        this.channels = new ArrayList<>(maxChannels);
    }

    public ChannelList(byte[] data) throws Exception {
        if (data == null || data.length < maxBytes) {
            throw new Exception("Data is missing");
        }

        channels = new ArrayList<>(maxChannels);

        // The loop reads every full pair in the whole array. Capacity 7 is only an initial size,
        // so 16 bytes yield eight channels, and an odd last byte is dropped.
        for (int i = 0; i + 1 < data.length; i += 2) {
            byte index = data[i];
            byte mode = data[i + 1];


            channels.add(new Channel(index, mode));
        }
    }
}
