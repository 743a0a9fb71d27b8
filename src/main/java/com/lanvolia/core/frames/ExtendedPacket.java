package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the extended status of the device.
 */
public class ExtendedPacket extends Packet {

  /** Size of this frame. */
  private final int size = 22;
  /** Flag marking if these extended records are grouped. */
  private boolean grouped = false;
  /**
   * If this info is ranged, this describes which range end applies to this
   * instance
   */
  public boolean groupUpper, groupLower;
  /** Flag for picking first extended range. */
  public boolean valueUpper, valueLower;
  /** Extended record marker. */
  public boolean extended;
  /** Urgent record marker. */
  public boolean urgent;
  /** Mode info. */
  public final HeaderRecord header;
  /** Short record. */
  public final ShortRecord shortRecord;
  /** List of extended records. */
  public final List<ModeRecord2> ranges;
  /** List of scales values. */
  public final List<ScaledValue> values;

  public ExtendedPacket(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    // flags
    byte flags = data[0]; // 0
    // Bit 4 of flags selects how bytes 2-9 are read: as two ModeRecord2 ranges or as two
    // ScaledValue readings.
    this.grouped = ((flags >> 4) & 1) != 0;

    byte close = data[1]; // 1

    byte[] xdata1 = new byte[4];
    byte[] xdata2 = new byte[4];
    byte[] xdata3 = new byte[6];
    byte[] xdata4 = new byte[6];
    System.arraycopy(data, 2, xdata1, 0, xdata1.length); // 2
    System.arraycopy(data, 2 + xdata1.length, xdata2, 0, xdata2.length); // 6
    System.arraycopy(data, 2 + xdata1.length + xdata2.length, xdata3, 0, xdata3.length); // 10
    System.arraycopy(data, 2 + xdata1.length + xdata2.length + xdata3.length, xdata4, 0, xdata4.length); // 16

    // This represents extended data
    if (this.grouped) {
      // Exactly one of ranges and values is set and the other is null; bits 0-1 go to the matching
      // pair while the other pair stays false.
      this.groupUpper = (flags & 0x01) != 0;
      this.groupLower = (flags & 0x02) != 0;

      this.ranges = new ArrayList<>();
      this.ranges.add(new ModeRecord2(xdata1));
      this.ranges.add(new ModeRecord2(xdata2));
      this.values = null;
    } else {
      this.valueUpper = (flags & 0x01) != 0;
      this.valueLower = (flags & 0x02) != 0;

      this.values = new ArrayList<>();
      this.values.add(new ScaledValue(xdata1));
      this.values.add(new ScaledValue(xdata2));
      this.ranges = null;
    }

    // Bits 6 and 7 apply in both layouts.
    this.extended = (flags & 0x40) != 0;
    this.urgent = (flags & 0x80) != 0;
    // ShortRecord takes bytes 10-15 and HeaderRecord bytes 16-21, whichever layout bit 4 chose.
    this.shortRecord = new ShortRecord(xdata3);
    this.header = new HeaderRecord(xdata4);
  }
}
