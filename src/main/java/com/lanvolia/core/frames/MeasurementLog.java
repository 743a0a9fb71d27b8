/*
 * Decodes an 8-byte measurement log: a little-endian error code, a value and a peak stored in
 * hundredths, and an age in seconds that is turned into an absolute time by counting back from the
 * current clock.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.util.ByteUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Contains a measurement log (first 8 bytes)
 */
public class MeasurementLog extends Packet {

  private final int size = 8;
  /**
   * Raw readings are in hundredths, so a raw 1234 becomes 12.34.
   */
  private final double scale = 100.0;
  /** Device error. */
  public ErrorCode error;
  /** Measurement value. */
  public double value;
  /** Peak measurement value. */
  public double peak;
  /** Time of measurement. */
  public Date time;

  public MeasurementLog(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    this.error = ErrorCode.fromCode(ByteUtils.unsignedShiftLeft(data[0], 0) | ByteUtils.unsignedShiftLeft(data[1], 8)); //Error(0-1)
    this.value = (double) (ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8)) / scale; //Value(2-3)
    this.peak = (double) (ByteUtils.unsignedShiftLeft(data[4], 0) | ByteUtils.unsignedShiftLeft(data[5], 8)) / scale; //Peak(4-5)

    // The time depends on when the constructor runs, so parsing the same bytes later yields a
    // later timestamp.
    Calendar calendar = Calendar.getInstance();
    int seconds = ByteUtils.unsignedShiftLeft(data[6], 0) | ByteUtils.unsignedShiftLeft(data[7], 8); //Time(6-7): seconds in the past
    calendar.add(Calendar.SECOND, seconds * -1);
    this.time = calendar.getTime();
  }
}
