package com.lanvolia.core.status;

import com.lanvolia.core.util.ByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SensorTable implements Serializable {

    public final List<SensorEntry> entries;
    public final int entryCount;
    /**
     * Minimum input size: two leading bytes plus three 4-byte entries, 2 + 3 × 4 = 14.
     */
    private final int length = 14;
    private final int maxEntries = 3;


    public SensorTable(Byte[] data) throws Exception {
        // Null data gives an empty table instead of an error.
        if (data == null) {
            this.entryCount = 0;
            this.entries = new ArrayList<>();
            return;
        }

        // Longer input is accepted; bytes past the third entry are not read.
        if (data.length < length) {
            throw new Exception("Data is missing");
        }

        // Bitmask holding the enable/disable status for the entries; a set bit disables the entry
        byte disabledMask = data[0];

        // Offset of the current entry. The first byte is a bitmask.
        int offset = 2;

        // Initialize list to the max size it could be
        this.entries = new ArrayList<>(maxEntries);

        for (int i = 0; i < maxEntries; i++) {
            // Bit i of the first byte disables entry i, so 0x05 disables entries 0 and 2.
            boolean isEnabled = !((1 << i & disabledMask) != 0);
            byte sensorId = data[offset];

            // The reading is sent as a little-endian 16-bit value, ten times the actual reading.
            short reading = (short)(ByteUtils.unsignedShiftLeft(data[offset + 3], 8) | ByteUtils.unsignedShiftLeft(data[offset + 2], 0));
            SensorEntry entry = new SensorEntry(i, isEnabled, sensorId, reading);

            // Skip 4 bytes per entry.
            offset += 4;
            entries.add(entry);
        }

        entryCount = this.entries.toArray().length;

    }
}
