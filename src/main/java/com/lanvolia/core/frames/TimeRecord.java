package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Contains Time log data
 */
public class TimeRecord extends Packet {

  /** Size of this data. */
  private final int size = 8;
  /** Hour of day. */
  public final int hour;
  /** Minute of hour. */
  public final int minute;
  /** Battery level, in percent. */
  public final int batteryLevel;
  /** Time of the record. */
  public Date time;

  public TimeRecord(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    // Byte 3 is not read.
    this.hour = ByteUtils.unsignedShiftLeft(data[0], 0); // 0
    this.minute = ByteUtils.unsignedShiftLeft(data[1], 0); // 1
    this.batteryLevel = ByteUtils.unsignedShiftLeft(data[2], 0); // 2

    // Seconds in the past
    int seconds = ByteUtils.unsignedShiftLeft(data[4], 0) | // 4
            ByteUtils.unsignedShiftLeft(data[5], 8) | // 5
            ByteUtils.unsignedShiftLeft(data[6], 16) | // 6
            ByteUtils.unsignedShiftLeft(data[7], 24); // 7

    // Time is now minus a 4-byte little-endian age, e.g. 3600 gives an hour before construction.
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.SECOND, seconds * -1);
    this.time = calendar.getTime();
  }
}
