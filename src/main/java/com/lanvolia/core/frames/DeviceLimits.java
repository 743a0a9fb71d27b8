/*
 * Holds the limit and link settings that DeviceConfig fills from bytes 18 to 33 of its frame; the
 * class does no decoding itself.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.device.LfFrequency;
import com.lanvolia.core.device.ModulationType;
import com.lanvolia.core.device.PayloadSize;
import com.lanvolia.core.device.SampleFormat;
import com.lanvolia.core.protocol.Packet;

public class DeviceLimits extends Packet {
     public int maxCount;

     /**
      * minSpacing, maxSpacing and maxDelay hold ten times their raw 16-bit values.
      */
     public int minSpacing;
     public int maxSpacing;
     public int maxDelay;

     public ModulationType protocol;
     /**
      * Holds one more than the raw byte.
      */
     public int rate;
     public LfFrequency unit;
     public PayloadSize parity;
     public SampleFormat stopBits;

     /**
      * These flags come from bits 0 to 3 of config byte 33, in field order.
      */
     public boolean enabled;
     public boolean inverted;
     public boolean repeating;
     public boolean verbose;

     private final short limitShortA = (short)28;
     private final short limitShortB = (short)8;
     private final short limitShortC = (short)80;
     private final int limitIntA = 50000;
     private final short limitShortD = (short)18;
     private final short limitShortE = (short)8;
     private final short limitShortF = (short)2540;
     private final int limitIntB = 40545;
     private final short limitShortG = (short)17;
     private final short limitShortH = (short)3;
     private final short limitShortI = (short)158;
     private final int limitIntC = 38085;
     private final int limitIntD = 26000000;
}
