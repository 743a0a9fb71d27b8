package com.lanvolia.core.status;

import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.device.PeripheralType;
import com.lanvolia.core.util.ByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusFile implements Serializable {
    public final PrimaryEventMap primaryEvents;
    public final SecondaryEventMap secondaryEvents;
    public final SensorTable sensors;
    public final Header header;


    private final short warningMask = 0x4000;
    private final short signMask = (short)0x8000;
    private final int typeZero = 0;
    private final int typeOne = 1;
    private final int dataBlockType = 2;
    private final int typeThree = 3;

    public StatusFile(byte[] data) throws Exception {

        // A file of 8 bytes or fewer holds no records and yields empty maps, an empty table and a
        // placeholder header.
        if (data == null || data.length == 0) {
            throw new Exception("Status file length is 0");
        }

        // Skip the first 8 bytes of the file
        final int dataOffset = 8;

        // Build a map of each peripheral index to its following data
        Map<Byte, List<Byte>> peripheralMap = new HashMap<>();

        // Build a map from peripheral index to any following error codes
        Map<Byte, List<Short>> peripheralErrors = new HashMap<>();

        int offset = dataOffset;
        while (offset < data.length) {
            if (offset + 1 >= data.length) {
                throw new Exception("Status file is truncated");
            }

            // Each record starts with a big-endian 16-bit word
            short word = (short)((ByteUtils.unsignedShiftLeft(data[offset], 8) | ByteUtils.unsignedShiftLeft(data[offset + 1], 0)));

            // The two most significant bits hold the record type
            byte recordType = (byte)ByteUtils.unsignedShiftRight(word, 14);

            // Bits 7 to 13 hold the peripheral index
            byte peripheralIndex = (byte)(ByteUtils.unsignedShiftRight(word, 7) & 0x7f);

            // The lowest 7 bits hold the error code; bit 14 (warning) is kept with it
            short errorData = (short)(word & (warningMask | 0x7f));

            if (recordType == dataBlockType) {
                // A data block follows: one length byte, then the data bytes
                if (offset + 2 >= data.length) {
                    throw new Exception("Status file is truncated");
                }
                // The length is unsigned, 0 to 255; a zero length stores an empty block and
                // advances three bytes.
                int dataLength = data[offset + 2] & 0xFF;
                // The block may end exactly at the file's end: offset 8 with length 4 needs 15
                // bytes.
                if (offset + 3 + dataLength > data.length) {
                    throw new Exception("Status file is truncated");
                }
                List<Byte> blockData = new ArrayList<>();
                for (int i = 0; i < dataLength; i++) {
                    blockData.add(data[offset + 3 + i]);
                }
                // A later block for the same index replaces the earlier one.
                peripheralMap.put(peripheralIndex, blockData);
                // Skip the word, the length byte and the data
                dataLength += 3;
                offset += dataLength;
                continue;
            }

            // Records of any type but two land here keyed by index, keeping the 7-bit code and the
            // warning bit 14 in file order.
            if (!peripheralErrors.containsKey(peripheralIndex)) {
                peripheralErrors.put(peripheralIndex, new ArrayList<>());
            }
            peripheralErrors.get(peripheralIndex).add(errorData);

            // Skip the 2-byte word.
            offset += 2;
        }

        // At this point the error and data maps have been populated
        this.primaryEvents = new PrimaryEventMap();
        this.secondaryEvents = new SecondaryEventMap();

        // Convert from byte to PeripheralType and ErrorCode
        for(Map.Entry<Byte, List<Short>> entry : peripheralErrors.entrySet()) {
            byte type = entry.getKey();
            List<Short> errors = entry.getValue();

            for (int i = 0; i < errors.toArray().length; i++) {
                // Combine the peripheral index and the error code
                int value = (type << 7) | errors.get(i);
                ErrorCode error = ErrorCode.fromCode(value);
                if ((value & warningMask) != 0) {
                    this.primaryEvents.addEvent(PeripheralType.fromCode(type), error);
                } else {
                    this.secondaryEvents.addEvent(PeripheralType.fromCode(type), error);
                }
            }
        }

        // These stay null if the block is absent, giving an empty table or a placeholder header.
        Byte[] firstSensorData = null;
        Byte[] firstHeaderData= null;

        // Pick out the data blocks of the known peripherals
        for(Map.Entry<Byte, List<Byte>> entry : peripheralMap.entrySet()) {
            byte type = entry.getKey();

            // Only AS3933 and SYS blocks are used; blocks for other indexes are dropped.
            if (type == PeripheralType.AS3933.getCode()) {
                List<Byte> block = entry.getValue();
                firstSensorData = block.toArray(new Byte[block.toArray().length]);
            } else if (type == PeripheralType.SYS.getCode()) {
                List<Byte> block = entry.getValue();
                firstHeaderData = block.toArray(new Byte[block.toArray().length]);
            }
        }

        // Now try to cast into valid objects
        this.sensors = new SensorTable(firstSensorData);
        this.header = new Header(firstHeaderData);
    }
}
