/*
 * Decodes a 4-byte version as two little-endian 16-bit values, major from bytes 0 and 1 and minor
 * from bytes 2 and 3, each cast to short so 0x8000 and above read as negative.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class VersionRecord extends Packet {
     private final int size = 4;

     public short major;
     public short minor;

     public VersionRecord(byte[] data) throws Exception {
          if (data == null || data.length < size) {
               throw new Exception("Data is missing");
          }
          this.major = (short) (ByteUtils.unsignedShiftLeft(data[0], 0) | ByteUtils.unsignedShiftLeft(data[1], 8));
          this.minor = (short) (ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8));
     }
}
