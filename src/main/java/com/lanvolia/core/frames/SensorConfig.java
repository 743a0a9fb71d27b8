package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.device.SensorReadingType;
import com.lanvolia.core.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the configuration and reported values of a sensor.
 */
public class SensorConfig extends Packet {

  /** size of this record, in bytes. */
  private final int size = 24;
  /** Scale factor. */
  private final double scale = 100.0;
  /** How many values. */
  private final int valueCount = 3;
  /*===============================================================
   =
   = Members
   ==============================================================*/
  /** Enabled? */
  public boolean enabled;
  /** Log data? */
  public boolean active;
  /** Latched? */
  public boolean latched;
  /** Inverted? */
  public boolean inverted;
  /** Measurement type. */
  public SensorReadingType readingType;
  /** Interval setting. */
  public int interval;
  /** Interval between recordings. */
  public int period;
  /** Initial delay. */
  public int delay;
  /** Threshold against which logs are measured. */
  public double threshold;
  /** Offset to apply to values. */
  public double offset;
  /** Collection of values returned. */
  public final List<Double> values = new ArrayList<>(valueCount);

  public SensorConfig() {
  }

  public SensorConfig(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    // Byte 0 bit 0 is enabled; byte 1 carries active (bit 0), latched (bit 2) and inverted (bit
    // 3).
    this.enabled = (data[0x00] & 1) != 0;
    this.active = (data[0x01] & 1) != 0;

    this.latched = (data[0x01] & 4) != 0;
    this.inverted = (data[0x01] & 8) != 0;
    this.readingType = SensorReadingType.fromCode(data[0x02]);

    this.interval = data[3];

    // Two-byte fields are little-endian: the byte at the lower index is the low byte.
    this.period = ByteUtils.unsignedShiftLeft(data[4], 0) | ByteUtils.unsignedShiftLeft(data[5], 8);
    this.delay = ByteUtils.unsignedShiftLeft(data[6], 0) | ByteUtils.unsignedShiftLeft(data[7], 8);

    // Threshold and offset are in hundredths, e.g. raw 1234 becomes 12.34.
    this.threshold = (double) (ByteUtils.unsignedShiftLeft(data[8], 0) | ByteUtils.unsignedShiftLeft(data[9], 8)) / 100.0;
    this.offset = (double) (ByteUtils.unsignedShiftLeft(data[10], 0) | ByteUtils.unsignedShiftLeft(data[11], 8)) / 100.0;

    // Three 4-byte little-endian values fill bytes 12-23, the last bytes covered by the size
    // check.
    int pos = 0xC;
    for (int i = 0; i < valueCount; i++) {
      double unscaled = ByteUtils.unsignedShiftLeft(data[pos], 0) | ByteUtils.unsignedShiftLeft(data[pos + 1], 8) |
              ByteUtils.unsignedShiftLeft(data[pos + 2], 16) | ByteUtils.unsignedShiftLeft(data[pos + 3], 24);
      // Values carry 24 fractional bits: raw 0x01800000 gives 1.5.
      this.values.add(unscaled / Math.pow(2, 24));
      pos += 4;
    }
  }
}
