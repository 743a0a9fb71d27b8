/*
 * Decodes a count-prefixed list of 16-bit little-endian codes, each mapped through
 * ErrorCode.fromCode.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;
import java.util.ArrayList;
import java.util.List;

public class TagList extends Packet {
     private final int size = 32;

     public List<ErrorCode> tags;
     
     public TagList(byte[] data) throws Exception {
          if (data == null || data.length < size) {
               throw new Exception("Data is missing");
          }

          // Read as a signed short.
          short count = (short) (ByteUtils.unsignedShiftLeft(data[0], 0) | ByteUtils.unsignedShiftLeft(data[1], 8));
          // Ensures every 2-byte entry after the count lies inside the array, e.g. 32 bytes allow
          // 15; a negative count passes and yields an empty list.
          if (count > (data.length - 2) / 2) {
               throw new Exception("Data is missing");
          }
          this.tags = new ArrayList<>();

          int index = 2;
          for (int i = 0; i < count; i++) {
               int value = ByteUtils.unsignedShiftLeft(data[index], 0) | ByteUtils.unsignedShiftLeft(data[index+1], 8);
               index += 2;
               this.tags.add(ErrorCode.fromCode(value));
          }
     }
}
