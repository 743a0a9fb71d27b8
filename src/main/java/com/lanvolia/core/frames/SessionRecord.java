/*
 * Decodes an 8-byte session record: byte 0 is a signed count, byte 1 is not read, and a 6-byte
 * copy of bytes 2 to 7 goes to ModeRecord.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;

public class SessionRecord extends Packet {
    private final int size = 8;

    public int count;
    public ModeRecord entry;
    
    public SessionRecord(){
    }
     public SessionRecord(byte[] data) throws Exception {
          if (data == null || data.length < size) {
               throw new Exception("Data is missing");
          }
          this.count = data[0];

          byte[] tempBuf = new byte[6];
          System.arraycopy(data, 2, tempBuf, 0, tempBuf.length);
          this.entry = new ModeRecord(tempBuf);
     }
}
