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

    byte[] firstEntry = new byte[4];
    byte[] secondEntry = new byte[4];
    byte[] shortRecordData = new byte[6];
    byte[] headerData = new byte[6];
    System.arraycopy(data, 2, firstEntry, 0, firstEntry.length); // 2
    System.arraycopy(data, 2 + firstEntry.length, secondEntry, 0, secondEntry.length); // 6
    System.arraycopy(data, 2 + firstEntry.length + secondEntry.length, shortRecordData, 0, shortRecordData.length); // 10
    System.arraycopy(data, 2 + firstEntry.length + secondEntry.length + shortRecordData.length, headerData, 0, headerData.length); // 16

    // This represents extended data
    if (this.grouped) {
      // Exactly one of ranges and values is set and the other is null; bits 0-1 go to the matching
      // pair while the other pair stays false.
      this.groupUpper = (flags & 0x01) != 0;
      this.groupLower = (flags & 0x02) != 0;

      this.ranges = new ArrayList<>();
      this.ranges.add(new ModeRecord2(firstEntry));
      this.ranges.add(new ModeRecord2(secondEntry));
      this.values = null;
    } else {
      this.valueUpper = (flags & 0x01) != 0;
      this.valueLower = (flags & 0x02) != 0;

      this.values = new ArrayList<>();
      this.values.add(new ScaledValue(firstEntry));
      this.values.add(new ScaledValue(secondEntry));
      this.ranges = null;
    }

    // Bits 6 and 7 apply in both layouts.
    this.extended = (flags & 0x40) != 0;
    this.urgent = (flags & 0x80) != 0;
    // ShortRecord takes bytes 10-15 and HeaderRecord bytes 16-21, whichever layout bit 4 chose.
    this.shortRecord = new ShortRecord(shortRecordData);
    this.header = new HeaderRecord(headerData);
  }
}
