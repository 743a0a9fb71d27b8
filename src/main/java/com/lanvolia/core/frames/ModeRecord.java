package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

/**
 * Contains the mode status of the device.
 */
public class ModeRecord extends Packet {

  /** Size of this record. */
  private final int size = 6;
  /** Enabled or not? */
  public boolean enabled;
  /** Which mode. */
  public int mode;
  /** Which option. */
  public int option;
  /** Channel. */
  public int channel;
  /** Interval. */
  public int interval;
  /** Timeout. */
  public int timeout;

  public ModeRecord() {
  }

  public ModeRecord(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    byte first = data[0]; // 0
    this.channel = data[1]; // 1
    this.interval = ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8); // 2-3
    this.timeout = ByteUtils.unsignedShiftLeft(data[4], 0) | ByteUtils.unsignedShiftLeft(data[5], 8); // 4-5

    // Byte 0 packs enabled (bit 7), mode (bits 4-5, 0-3) and option (bits 0-3, 0-15); 0xB5 gives
    // enabled, mode 3, option 5.
    this.enabled = (first & 0x80) != 0;
    this.mode = (first & 0x30) >> 4;
    this.option = first & 0x0F;
  }
}
