/*
 * Parses a header block: byte 0 gives the task type, byte 1 the wakeup type, bytes 2 and 3 an id,
 * and the remaining bytes a UTF-8 name; null input yields Unknown defaults instead of failing.
 */
package com.lanvolia.core.status;

import com.lanvolia.core.device.TaskType;
import com.lanvolia.core.device.WakeupType;
import com.lanvolia.core.util.ByteUtils;

import java.io.Serializable;

public class Header implements Serializable {

    public TaskType type;
    public WakeupType category;
    public int id;
    public String name;

    public Header(Byte[] data) throws Exception {
        if (data != null) {
            if (data.length < 4) {
                throw new Exception("Header data is missing");
            }
            this.type = TaskType.fromCode(data[0]);
            this.category = WakeupType.fromCode(data[1]);
            // Byte 3 is the high byte and byte 2 the low byte; the short cast keeps 16 bits as a
            // signed value, so bytes 0x34, 0x12 give 4660.
            this.id = (short)((ByteUtils.unsignedShiftLeft(data[3], 8)) | (ByteUtils.unsignedShiftLeft(data[2], 0)));

            // Input of exactly four bytes leaves an empty name.
            byte[] nameBuf = new byte[data.length - 4];
            for (int i = 0; i < nameBuf.length; i++) {
                nameBuf[i] = data[4 + i];
            }
            this.name = new String(nameBuf, "UTF-8");
        } else {
            this.type = TaskType.Unknown;
            this.category = WakeupType.Unknown;
            this.id = 0;
            this.name = "Unknown";
        }
    }

    @Override
    public String toString() {
        // Prints type, id and name on separate lines; the category is not included.
        return String.format("%s\n%s\n%s", this.type.toString(), this.id, this.name);
    }
}
