/*
 * Decodes a 4-byte mode record: bytes 0 and 1 as signed mode and sub-mode, bytes 2 and 3 as a
 * little-endian option. The empty constructor leaves all three at zero.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class ModeRecord2 extends Packet {
    private final int size = 4;
    
    public int mode;
    public int subMode;
    public int option;
    
    public ModeRecord2() {
    }
    public ModeRecord2(byte[] data) throws Exception{
        if (data == null || data.length < size) {
            throw new Exception("Data is missing");
        }
        this.mode = data[0];
        this.subMode = data[1];
        this.option = ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8);
    }
}
