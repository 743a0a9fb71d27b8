package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;

/**
 * Contains a combination of a flag bit and a value, followed by three
 * scaled readings.
 */
public class ScaledValue extends Packet {

  /**
   * These masks are bytes, so 128 sign-extends to 0xFFFFFF80 in int arithmetic; the tests still
   * only see bit 7.
   */
  private static byte valueMask = (byte) 127; //bits 0-6
  private static byte flagMask = (byte) 128; //bit 7
  private static byte digitMask = (byte) 127; //bits 0-6
  private static byte scaleMask = (byte) 128; //bits 7

  /** size of scaled data, in bytes. */
  private final int size = 4;
  /** Numerical value. */
  public int value;
  /** Flag bit of the value. */
  public boolean flag;
  /** Reading 1. */
  public int first;
  /** Reading 2. */
  public int second;
  /** Reading 3. */
  public int third;

  public ScaledValue() {
  }

  public ScaledValue(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    this.value = (data[0] & valueMask); // 0
    this.flag = (data[0] & ((int) flagMask & 0xFFFFFFFF)) != 0;
    this.first = decode(data[1]);
    this.second = decode(data[2]);
    this.third = decode(data[3]);
  }

  /**
   * Decode a reading.
   *
   * @param unscaled the unscaled value of the reading
   * @return scaled
   */
  private static int decode(int unscaled) {
    int scaled;
    // Unscaled arrives sign-extended from a byte; bit 7 picks the multiplier: 0x85 gives 5 × 100 =
    // 500, 0x05 gives 5 × 10 = 50.
    if ((scaleMask & unscaled) != 0) {
      scaled = (unscaled & digitMask) * 100;
    } else {
      scaled = (unscaled & digitMask) * 10;
    }

    return scaled;
  }
}
