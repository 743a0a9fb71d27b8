/*
 * Splits a 6-byte header into a mode in the top 4 bits and an id in the low 12 bits of a
 * little-endian word, then decodes bytes 2-5 as a ScaledValue.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class HeaderRecord extends Packet {

  /** Size of this thing. */
  private final int size = 6;
  public int mode;
  public int id;
  public final ScaledValue scaled;

  /**
   * Scaled is final, so even the empty constructor must assign it an empty ScaledValue.
   */
  public HeaderRecord() {
    this.scaled = new ScaledValue();
  }

  public HeaderRecord(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    short word = (short) (ByteUtils.unsignedShiftLeft(data[0], 0) | ByteUtils.unsignedShiftLeft(data[1], 8)); // 0-1
    this.mode = ByteUtils.unsignedShiftRight(word, 12); // upper 4 bits
    // For example, bytes 0x34, 0x12 form word 0x1234, giving an id of 0x234 (564).
    this.id = word & 0x0FFF; // lower 12 bits

    byte[] buffer = new byte[4];
    System.arraycopy(data, 2, buffer, 0, buffer.length);
    this.scaled = new ScaledValue(buffer); // 2-5
  }
}
