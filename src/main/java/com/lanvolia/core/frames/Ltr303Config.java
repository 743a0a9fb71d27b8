/*
 * Decodes a 12-byte LTR-303 configuration: flag bits in bytes 0-1, little-endian 16-bit threshold
 * values, and one-byte codes mapped onto the gain, read-duration and period enums declared in
 * GainValue. Unknown gain codes fall back to INVALID_1, while unknown duration or period codes
 * make the constructor throw, so an instance built from bytes always holds recognized values for
 * both.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.frames.GainValue.GainEnum;
import com.lanvolia.core.frames.GainValue.PeriodEnum;
import com.lanvolia.core.frames.GainValue.ReadDurationEnum;
import com.lanvolia.core.util.ByteUtils;

/**
 * Contains LTR-303 configuration info
 */
public class Ltr303Config extends Packet {

  /** Size of this information, in bytes. */
  private final int size = 12;
  /** Enabled? */
  public boolean enabled;
  /** Is active? */
  public boolean active;
  /** Is latched? */
  public boolean latched;
  /** Is persistent? */
  public boolean persistent;
  /** Brightness threshold value. */
  public int threshold;
  /** Gain. */
  public GainEnum gain;
  /** Mode. Non-documented. */
  public int mode;
  /** How long to read values for. */
  public ReadDurationEnum readDuration;
  /** Polling period. */
  public PeriodEnum period;
  /** Lower threshold. */
  public int lowThreshold;
  /** Upper threshold. */
  public int highThreshold;

  /**
   * Leaves every field at its default value.
   */
  public Ltr303Config() {
  }

  public Ltr303Config(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    this.enabled = (data[0] & 1) != 0;
    this.active = (data[1] & 1) != 0;
    this.persistent = (data[1] & 2) != 0;
    this.latched = (data[1] & 4) != 0;
    // Little-endian, so bytes 0x10, 0x27 give 0x2710, which is 10000.
    this.threshold = ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8);
    GainEnum g;
    // The byte is a raw multiplier code rather than an enum ordinal: 0x30 maps to GAIN_48 and 0x60
    // to GAIN_96, even though GAIN_48 is the seventh constant.
    switch (data[4]) {
      case 0x01:
        g = GainEnum.GAIN_1;
        break;
      case 0x02:
        g = GainEnum.GAIN_2;
        break;
      case 0x04:
        g = GainEnum.GAIN_4;
        break;
      case 0x08:
        g = GainEnum.GAIN_8;
        break;
      case 0x30:
        g = GainEnum.GAIN_48;
        break;
      case 0x60:
        g = GainEnum.GAIN_96;
        break;
      default:
        g = GainEnum.INVALID_1;
        break;
    }

    this.gain = g;
    // Kept as the raw signed byte, with no mapping.
    this.mode = data[5];
    ReadDurationEnum rd;
    // Codes 0-7 follow the enum's declaration order, not ascending duration: code 0 is 100 ms and
    // code 1 is 50 ms.
    switch (data[6]) {
      case 0:
        rd = ReadDurationEnum._100MS;
        break;
      case 1:
        rd = ReadDurationEnum._50MS;
        break;
      case 2:
        rd = ReadDurationEnum._200MS;
        break;
      case 3:
        rd = ReadDurationEnum._400MS;
        break;
      case 4:
        rd = ReadDurationEnum._150MS;
        break;
      case 5:
        rd = ReadDurationEnum._250MS;
        break;
      case 6:
        rd = ReadDurationEnum._300MS;
        break;
      case 7:
        rd = ReadDurationEnum._350MS;
        break;
      // A code above 7, or any negative byte, aborts the whole parse.
      default:
        throw new Exception("Invalid LTR303DataReadDurations value");
    }

    this.readDuration = rd;

    PeriodEnum pp;
    // Codes 0-5 follow PeriodEnum's declaration order, from 50 ms up to 2 s.
    switch (data[7]) {
      case 0:
        pp = PeriodEnum._50MS;
        break;
      case 1:
        pp = PeriodEnum._100MS;
        break;
      case 2:
        pp = PeriodEnum._200MS;
        break;
      case 3:
        pp = PeriodEnum._500MS;
        break;
      case 4:
        pp = PeriodEnum._1000MS;
        break;
      case 5:
        pp = PeriodEnum._2000MS;
        break;
      default:
        throw new Exception("Invalid LTR303Periods value");
    }

    this.period = pp;

    // The lower and upper bounds are read the same little-endian way as the threshold.
    this.lowThreshold = (ByteUtils.unsignedShiftLeft(data[8], 0) | ByteUtils.unsignedShiftLeft(data[9], 8)); // 8-9
    this.highThreshold = (ByteUtils.unsignedShiftLeft(data[10], 0) | ByteUtils.unsignedShiftLeft(data[11], 8)); // 10-11
  }
}
