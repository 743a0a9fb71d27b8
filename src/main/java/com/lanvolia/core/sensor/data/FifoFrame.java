/*
 * Parses a 40-byte FIFO frame into a status byte of flags, a frame counter, a 16-bit sample count
 * and two 16-byte AxisRecord entries, which are decoded in order into entries.
 */
package com.lanvolia.core.sensor.data;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class FifoFrame extends Packet {
    private final int size = 0x28;
    private final int entrySize = 0x10;
    private final int entryCount = 0x02;
    public boolean overrun;
    public boolean fifoFull;
    public boolean fifoEmpty;
    public byte frameCount;
    public short sampleCount;

    public final List<AxisRecord> entries = new ArrayList<>(this.entryCount);

    public FifoFrame(byte[] data) throws Exception {
        if (data == null || data.length < this.size)
            throw new Exception("Data is missing");

        this.overrun = (data[0x00] & 0x01) != 0;
        this.fifoFull = (data[0x00] & 0x80) != 0;
        this.fifoEmpty = (data[0x00] & 0x10) != 0;

        this.frameCount = data[0x01];
        // Byte 2 is the low byte and byte 3 the high byte; the short cast makes 0x8000 and above
        // negative, so 0xFFFF reads as -1.
        this.sampleCount = (short)(ByteUtils.unsignedShiftLeft(data[0x03], 8) | ByteUtils.unsignedShiftLeft(data[0x02], 0));

        // records start at offset 8; the buffer is reused for each record
        byte[] record = new byte[this.entrySize];
        int offset = 0x08;
        for (int index = 0; index < this.entryCount; index++) {
            // Sharing the buffer works because AxisRecord copies every value into its own int
            // fields; the copies start at offsets 8 and 24 and end exactly at byte 40.
            System.arraycopy(data, offset, record, 0, record.length);
            this.entries.add(new AxisRecord(record));
            offset += record.length;
        }
    }

    /**
     * Leaves the flags false, the counts zero and entries empty.
     */
    public FifoFrame() {}
}
