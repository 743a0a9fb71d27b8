package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

/**
 * Gain as configured on the device
 */
public class GainValue extends Packet {

  /** size of this data, in bytes. */
  private final int size = 5;
  /** First gain ratio. */
  public final double ratio0;
  /** Second gain ratio. */
  public final double ratio1;
  /** Gain setting. */
  public final GainEnum gain;

  public GainValue(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    //gain(4)
    if (data[4] == 0) {
      // Zero is rejected because the gain byte is the divisor of both ratios.
      throw new Exception("Invalid gain value");
    }

    // The short cast makes channel counts signed 16-bit, from -32768 to 32767.
    int count0 = (short) (ByteUtils.unsignedShiftLeft(data[0], 0) | ByteUtils.unsignedShiftLeft(data[1], 8)); //channel 0(0-1)
    int count1 = (short) (ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8)); //channel 1(2-3)

    // Each ratio is the count divided by the gain byte, e.g. 480 at gain 0x30 (48) gives 10.0. An
    // unlisted nonzero gain still produces ratios.
    ratio0 = (double) count0 / (double) data[4];
    ratio1 = (double) count1 / (double) data[4];

    GainEnum g;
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
  }

  /**
   * INVALID_1 is the fallback for any unrecognised gain byte, here and in Ltr303Config.
   */
  public enum GainEnum {
    /** Unity. */
    GAIN_1,
    /** Double. */
    GAIN_2,
    /** Four times. */
    GAIN_4,
    /** Eight times. */
    GAIN_8,
    /** Invalid. */
    INVALID_1,
    /** Invalid. */
    INVALID_2,
    /** Forty-eight. */
    GAIN_48,
    /** Ninety-Six. */
    GAIN_96
  }

  /**
   * Declared in raw-code order, not duration order: ordinal n is code n in Ltr303Config.
   */
  public enum ReadDurationEnum {
    /** Duration of 100 ms. */
    _100MS,
    /** Duration of 50 ms. */
    _50MS,
    /** Duration of 200 ms. */
    _200MS,
    /** Duration of 400 ms. */
    _400MS,
    /** Duration of 150 ms. */
    _150MS,
    /** Duration of 250 ms. */
    _250MS,
    /** Duration of 300 ms. */
    _300MS,
    /** Duration of 350 ms. */
    _350MS
  }

  /**
   * Ordinal n is raw code n in Ltr303Config.
   */
  public enum PeriodEnum {
    /** 50ms period. */
    _50MS,
    /** 100ms period. */
    _100MS,
    /** 200ms period. */
    _200MS,
    /** 500ms period. */
    _500MS,
    /** 1s period. */
    _1000MS,
    /** 2s period. */
    _2000MS
  }
}
