package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

/**
 * This record ends at index 9. This data represents the flag data.
 */
public class FlagRecord extends Packet {

  /** Size of this information. */
  private final int size = 10;
  /** Is enabled. */
  public boolean enabled;
  /** Is active. */
  public boolean active;
  /** Is paused. */
  public boolean paused;
  /** Is latched. */
  public boolean latched;
  /** Minimum. */
  public short minimum;
  /** Maximum. */
  public short maximum;
  /** Low. */
  public byte low;
  /** High. */
  public byte high;
  /** Count. */
  public int count;

  public FlagRecord() {
  }

  public FlagRecord(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    this.enabled = (data[0] & 1) != 0;

    // Byte 1 bits: active 0, paused 1, latched 2.
    this.active = (data[1] & 1) != 0;
    this.paused = (data[1] & 2) != 0;
    this.latched = (data[1] & 4) != 0;
    // Minimum and maximum are signed 16-bit; count is combined without a short cast, so it is not
    // narrowed.
    this.minimum = (short) (ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8));
    this.maximum = (short) (ByteUtils.unsignedShiftLeft(data[4], 0) | ByteUtils.unsignedShiftLeft(data[5], 8));
    // Low and high stay raw bytes.
    this.low = data[6];
    this.high = data[7];
    this.count = ByteUtils.unsignedShiftLeft(data[8], 0) | ByteUtils.unsignedShiftLeft(data[9], 8);
  }
}
