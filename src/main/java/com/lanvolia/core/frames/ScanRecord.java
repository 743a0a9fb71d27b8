package com.lanvolia.core.frames;

import com.lanvolia.core.device.ResetCause;
import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;
import java.util.ArrayList;
import java.util.List;

public class ScanRecord extends Packet {
     private final int entryCount = 12;
     private final int size = 56;

     public int count;
     public ResetCause position;
     public boolean hasReset;
     public boolean hasAlert;

     public DeviceHeader header;
     public List<DeviceHeader> entries;
     /**
      * Layout: a flags word, the reset cause, a count, one header at offset 4, then twelve 4-byte
      * entries from offset 8, ending at byte 8 + 12 * 4 = 56.
      */
     public ScanRecord(byte[] data) throws Exception {
          if (data == null || data.length < size) {
               throw new Exception("Data is missing");
          }

          int word = (ByteUtils.unsignedShiftLeft(data[0], 0) | ByteUtils.unsignedShiftLeft(data[1], 8));
          // Bit 1 of the little-endian word is the alert flag and bit 11 is the reset flag.
          hasAlert = (word & 0x0002) != 0;
          hasReset = (word & 0x0800) != 0;
          this.position = ResetCause.fromCode(data[2]);
          this.count = data[3];

          byte[] headerBuf = new byte[4];
          //Copy header data
          System.arraycopy(data, 4, headerBuf, 0, headerBuf.length);
          //Set header for this record
          header = new DeviceHeader(headerBuf);
          int pos = 4 + headerBuf.length;
          this.entries = new ArrayList<>();
          // entryCount counts entries, not bytes. Twelve entries are always read, whatever
          // count says. Reusing headerBuf works because DeviceHeader keeps only decoded fields.
          for (int i = 0; i < entryCount; i++) {
               //Copy entry data
               System.arraycopy(data, pos, headerBuf, 0, headerBuf.length);
               //Add next entry to list
               this.entries.add(new DeviceHeader(headerBuf));
               pos += headerBuf.length;
          }
     }
}
