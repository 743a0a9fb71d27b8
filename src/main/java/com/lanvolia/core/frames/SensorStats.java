/*
 * Decodes a 20-byte statistics frame into identifiers, counters and a derived mean, variance and
 * standard deviation. Two 40-bit little-endian words, from bytes 0 to 4 and from bytes 12 to 16,
 * are each split into two 20-bit fields.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class SensorStats extends Packet {
     private final int size = 20;

     public int serial;
     public int batch;
     public int code;
     public int level;

     public int count;
     public int sum;
     public int total;
     public int bits;
     public int flags;

     public double mean;
     public double variance;
     public double stdDeviation;
     public SensorStats(byte[] data) throws Exception {
          if (data == null || data.length < size) {
               throw new Exception("Data is missing");
          }
          // Masking byte 3's term to 32 bits keeps sign bits out of bits 32 to 39, which byte 4
          // fills.
          long word1= ByteUtils.unsignedShiftLeft(data[0], 0) 
                    | ByteUtils.unsignedShiftLeft(data[1], 8) 
                    | ByteUtils.unsignedShiftLeft(data[2], 16) 
                    | (ByteUtils.unsignedShiftLeft(data[3], 24) & 0xFFFFFFFFL)
                    | ((long) (data[4] & 0xFF) << 32);
          serial = (int) (word1 & 0xFFFFF);
          // The low 20 bits give serial and the next 20 give batch, so bytes 01 00 10 00 00 give 1
          // and 1.
          batch = (int) ((word1 >> 20) & 0xFFFFF);
          code = ByteUtils.unsignedShiftLeft(data[5], 0) | ByteUtils.unsignedShiftLeft(data[6], 8);
          level = ByteUtils.unsignedShiftLeft(data[7], 0) | ByteUtils.unsignedShiftLeft(data[8], 8);
          count = data[9];
          // The cast to short makes sum signed; count is a signed byte.
          sum = (short) (ByteUtils.unsignedShiftLeft(data[10], 0) | ByteUtils.unsignedShiftLeft(data[11], 8));

          long word2 =  ByteUtils.unsignedShiftLeft(data[12], 0) 
                    | ByteUtils.unsignedShiftLeft(data[13], 8) 
                    | ByteUtils.unsignedShiftLeft(data[14], 16) 
                    | (ByteUtils.unsignedShiftLeft(data[15], 24) & 0xFFFFFFFFL)
                    | ((long) (data[16] & 0xFF) << 32);
          total = (int) (word2 & 0xFFFFF);
          bits = (int) ((word2 >> 20) & 0xFFFFF);

          flags = ByteUtils.unsignedShiftLeft(data[17], 0) | ByteUtils.unsignedShiftLeft(data[18], 8);

          mean = 0;
          variance = 0;
          stdDeviation = 0;
          // A zero count leaves all three at 0. Variance is total/count minus mean squared: sum
          // 10, count 4 and total 30 give mean 2.5 and variance 1.25; a negative variance makes
          // stdDeviation NaN.
          if(count != 0){
               mean = (double)sum / (double)count;
               variance = (double)total / count - Math.pow(mean, 2);
               stdDeviation = Math.sqrt(variance);
          }
     }
}
