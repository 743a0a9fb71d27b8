/*
 * Holds the reading settings that DeviceConfig decodes from bytes 8 to 15.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;

public class ReadingData extends Packet {
     public int id;
     public int offset;
     public double ratio;
     public int minimum;
     public int maximum;
}
