/*
 * Decodes an 8-byte threshold record: low, high and critical come from three little-endian 16-bit
 * pairs in bytes 0 to 5, and hysteresis is the signed byte 6. Byte 7 is not read, and the empty
 * constructor leaves every field at zero.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class ThresholdRecord extends Packet {
     private final int size = 8;

     public int low;
     public int high;
     public int critical;
     public int hysteresis;

     public ThresholdRecord() {
     }

     public ThresholdRecord(byte[] data) throws Exception {
          if (data == null || data.length < size) {
               throw new Exception("Data is missing");
          }
          this.low = ByteUtils.unsignedShiftLeft(data[0], 0) | ByteUtils.unsignedShiftLeft(data[1], 8);
          this.high = ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8);
          this.critical = ByteUtils.unsignedShiftLeft(data[4], 0) | ByteUtils.unsignedShiftLeft(data[5], 8);
          this.hysteresis = data[6];
     }
}
