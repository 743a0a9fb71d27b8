package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a device id followed by six event records and summary values
 */
public class SummaryRecord extends Packet {

  /** Size of this record, in bytes. */
  private final int size = 58;
  /** Number of records. */
  private final int count = 6;
  /** 2-byte ID of device. */
  public int id;
  /** Type. */
  public int kind;
  /** Flags of device. */
  public int flags;
  /** Reported minimum value. */
  public int minimum;
  /** Reported maximum value. */
  public int maximum;
  /** Device status. */
  public int status;
  /** Device code. */
  public int code;
  /** List of records. */
  public List<EventRecord> events = new ArrayList<>(count);

  public SummaryRecord() {
  }

  public SummaryRecord(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    int pos = 0;

    // Java evaluates operands left to right, so the first pos++ reads the low byte (0) and the
    // second reads the high byte (1).
    this.id = (short) (ByteUtils.unsignedShiftLeft(data[pos++], 0) | ByteUtils.unsignedShiftLeft(data[pos++], 8)); // ID(0-1)
    // Six 8-byte records fill bytes 2-49; 2 + 48 + 8 trailing bytes make the 58 checked.
    for (int i = 0; i < count; i++) {
      byte[] eventData = new byte[8];
      System.arraycopy(data, pos, eventData, 0, eventData.length); // Records(2-49)
      pos += eventData.length;

      this.events.add(new EventRecord(eventData));
    }

    // Single bytes are stored signed, so values from 0x80 up read as negative.
    this.kind = data[pos++];    // Type (50)
    this.flags = data[pos++];    // Flags (51)

    this.minimum = (short) (ByteUtils.unsignedShiftLeft(data[pos++], 0) | ByteUtils.unsignedShiftLeft(data[pos++], 8)); // minimum(52-53)
    this.maximum = (short) (ByteUtils.unsignedShiftLeft(data[pos++], 0) | ByteUtils.unsignedShiftLeft(data[pos++], 8)); // maximum(54-55)

    this.status = data[pos++]; // Status(56)
    this.code = data[pos]; // code(57)
  }
}
