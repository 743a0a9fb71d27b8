/*
 * Decodes a 34-byte device configuration: header values from bytes 0 to 7, reading settings from
 * bytes 8 to 15 into ReadingData, a window from bytes 16 and 17, and limits and link options from
 * bytes 18 to 33 into DeviceLimits. Multi-byte values are little-endian. Both constructors create
 * the two sub-objects, so reading and limits are not null after construction, even when the
 * no-argument constructor leaves every number at zero.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.device.LfFrequency;
import com.lanvolia.core.device.ModulationType;
import com.lanvolia.core.device.PayloadSize;
import com.lanvolia.core.device.SampleFormat;
import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class DeviceConfig extends Packet {
     private final int size = 34;

     public int major;
     public int minor;
     public int interval;
     public int timeout;
     public int retries;

     public ReadingData reading;

     public int window;
     public DeviceLimits limits;
     public DeviceConfig() {

          this.reading = new ReadingData();
          this.limits = new DeviceLimits();
     }
     public DeviceConfig(byte[] data) throws Exception {
          if (data == null || data.length < size) {
               throw new Exception("Data is missing");
          }

          // Single signed bytes, so 0x80 and above come out negative.
          this.major = data[0];
          this.minor = data[1];
          this.interval = ByteUtils.unsignedShiftLeft(data[2], 0) | ByteUtils.unsignedShiftLeft(data[3], 8);
          this.timeout = ByteUtils.unsignedShiftLeft(data[4], 0) | ByteUtils.unsignedShiftLeft(data[5], 8);
          this.retries = ByteUtils.unsignedShiftLeft(data[6], 0) | ByteUtils.unsignedShiftLeft(data[7], 8);
          this.reading = new ReadingData();
          this.reading.id = data[8];
          // Two's-complement decode of one byte, range -128 to 127: 0xFE gives -(0x01 + 1) = -2.
          this.reading.offset = (data[9] & 0x80) != 0 ? -((~data[9] & 0x00FF) + 1) : data[9];
         // Stored in tenths, so raw 25 gives 2.5.
         this.reading.ratio = (ByteUtils.unsignedShiftLeft(data[10], 0) | ByteUtils.unsignedShiftLeft(data[11], 8)) / 10.0;
         this.reading.minimum = ByteUtils.unsignedShiftLeft(data[12], 0) | ByteUtils.unsignedShiftLeft(data[13], 8);
         this.reading.maximum = ByteUtils.unsignedShiftLeft(data[14], 0) | ByteUtils.unsignedShiftLeft(data[15], 8);
               this.window = ByteUtils.unsignedShiftLeft(data[16], 0) | ByteUtils.unsignedShiftLeft(data[17], 8);
          this.limits = new DeviceLimits();
          // 32-bit count from bytes 18 to 21. In an int, values above 0x7FFFFFFF wrap negative.
          this.limits.maxCount = ByteUtils.unsignedShiftLeft(data[18], 0) | ByteUtils.unsignedShiftLeft(data[19], 8)
                    | ByteUtils.unsignedShiftLeft(data[20], 16) | ByteUtils.unsignedShiftLeft(data[21], 24);
          // Spacing and delay are held in units of ten, so raw 12 becomes 120.
          this.limits.minSpacing = (ByteUtils.unsignedShiftLeft(data[22], 0) | ByteUtils.unsignedShiftLeft(data[23], 8)) * 10;
          this.limits.maxSpacing = (ByteUtils.unsignedShiftLeft(data[24], 0) | ByteUtils.unsignedShiftLeft(data[25], 8)) * 10;
          this.limits.maxDelay = ((ByteUtils.unsignedShiftLeft(data[26], 0) | ByteUtils.unsignedShiftLeft(data[27], 8))) * 10;
          this.limits.protocol = ModulationType.fromCode(data[28]);
          // Raw byte plus one; the byte is signed, so 0x00 gives 1 and 0xFF gives 0.
          this.limits.rate = data[29] +1;
          this.limits.unit = LfFrequency.fromCode(data[30]);
          this.limits.parity = PayloadSize.fromCode(data[31]);
          this.limits.stopBits = SampleFormat.fromCode(data[32]);
          // Byte 33 carries four flags in bits 0 to 3.
          this.limits.enabled = (data[33] & 0x01) != 0;
          this.limits.inverted = (data[33] & 0x02) != 0;
          this.limits.repeating = (data[33] & 0x04) != 0;
          this.limits.verbose = (data[33] & 0x08) != 0;
     }
}
