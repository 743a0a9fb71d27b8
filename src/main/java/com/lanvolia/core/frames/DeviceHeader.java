/*
 * Decodes a 4-byte peripheral header: byte 0 gives the peripheral kind, byte 1 is not read, and
 * bytes 2 and 3 form the little-endian 16-bit flags, kept as a signed short.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.device.PeripheralType;
import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class DeviceHeader extends Packet {
     private final int size = 4;
     
     public PeripheralType kind;
     public short flags;
     public DeviceHeader(byte[] data) throws Exception {
          if (data == null || data.length < size) {
               throw new Exception("Data is missing");
          }
          this.kind = PeripheralType.fromCode(data[0]);
          this.flags = (short) (ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8));
     }
}
