package com.lanvolia.core.comm.protocol.config;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class SegmentTable extends Packet {
    private final int capacity = 4;
    private final int headerLength = 6;

    public final List<Segment> segments;

    private byte mask = 0;
    private short flagBits =0;
    private short level =0;

    /**
     * Needs six bytes: byte 0 is the presence mask, and 2–3 and 4–5 are low-byte-first shorts.
     * Byte 1 is not read.
     */
    public SegmentTable(byte[] data) throws Exception {
        if (data == null || data.length < headerLength) {
            throw new Exception("Data is missing");
        }

        this.segments = new ArrayList<>(capacity);

        this.mask = data[0];

        this.flagBits = (short)(ByteUtils.unsignedShiftLeft(data[2], 0x00)
            | ByteUtils.unsignedShiftLeft(data[3], 0x08));

        this.level = (short)(ByteUtils.unsignedShiftLeft(data[4], 0x00)
            | ByteUtils.unsignedShiftLeft(data[5], 0x08));

        // bit i of the mask marks segment i as present; its flags sit in bits 4*i .. 4*i+2
        for (int i =0; i< capacity; i++) {
            // Only mask bits 0–3 reach bit 0 here, so the sign of the mask byte does not matter.
            // Mask 0x05 yields segments 0 and 2.
            byte bit = (byte)(mask >> i);

            if (((bit) & 0x01) == 1) {
                Segment segment = new Segment(i);
                segment.sampled = true;

                // Segment 2 reads bits 8, 9 and 10 of flagBits.
                var offset = i * 4;

                segment.inverted = ((this.flagBits >> (offset + 0)) & 0x01) == 1;
                segment.pulsed = ((this.flagBits >> (offset + 1)) & 0x01) == 1;
                segment.latched = ((this.flagBits >> (offset + 2)) & 0x01) == 1;
                // Every present segment gets the same level, and sampled is always true
                // for listed segments.
                segment.level = this.level;

                this.segments.add(segment);
            }
        }
    }
}
