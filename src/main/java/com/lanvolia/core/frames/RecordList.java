package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;

import java.util.ArrayList;
import java.util.List;

/**
 * The first 24 bytes are three 8-byte records
 */
public class RecordList extends Packet {

  /** Size of this record, in bytes. */
  private final int size = 24;
  /** How many records this thing holds. */
  private final int count = 3;
  /** List of the records. */
  public List<ThresholdRecord> records = new ArrayList<>(count);

  public RecordList() {
  }

  public RecordList(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    int pos = 0;
    // Bytes 0-23 are split into three separate 8-byte copies in order; bytes past 23 are ignored.
    for (int i = 0; i < count; i++) {
      byte[] buffer = new byte[8];
      System.arraycopy(data, pos, buffer, 0, buffer.length);
      pos += buffer.length;

      this.records.add(new ThresholdRecord(buffer));
    }
  }
}
