package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

/**
 * Encoded record holding a group, an id and a scaled reading.
 */
public class ShortRecord extends Packet {

  /** Size of this record. */
  private final int size = 6;

  /** ID of the sensor. */
  public int id;

  /** Group type of sensor. */
  public int group;

  /** Scaled version of the reading. */
  public final ScaledValue scaled;

  public ShortRecord() {
    this.scaled = new ScaledValue();
  }

  public ShortRecord(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    // Low byte first; group is the top 4 bits and id the low 12, e.g. bytes 0x23, 0x51 give group
    // 5, id 0x123.
    int word = ByteUtils.unsignedShiftLeft(data[0], 0) | ByteUtils.unsignedShiftLeft(data[1], 8); // 0-1
    this.group = word >> 12; // upper bits
    this.id = word & 0x0FFF; // lower 12 bits

    byte[] buffer = new byte[4];
    System.arraycopy(data, 2, buffer, 0, buffer.length);
    this.scaled = new ScaledValue(buffer); // 2-5
  }
}
