/*
 * Holds no data; the byte-array constructor ignores its argument entirely.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;

public class PlaceholderRecord extends Packet {
     public PlaceholderRecord() {
     }

     public PlaceholderRecord(byte[] data) {
     }
}
