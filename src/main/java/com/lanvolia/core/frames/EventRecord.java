/*
 * Decodes an event record of at least 8 bytes: byte 0 selects the address type, byte 1 is the
 * sequence, and every later byte goes into the payload.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.device.AddressType;

import java.util.ArrayList;
import java.util.List;

public class EventRecord extends Packet {

  /** Size of this data, in bytes. */
  private final int size = 8;
  public AddressType addressType;
  public int sequence;
  public List<Byte> payload = new ArrayList<>();

  public EventRecord() {
  }

  public EventRecord(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    this.addressType = AddressType.fromCode(data[0]);
    // The byte is signed, so sequences run from -128 to 127.
    this.sequence = data[1];
    // Copies up to the end of the array, so an 8-byte input yields a 6-byte payload.
    for (int i = 2; i < data.length; i++) {
      this.payload.add(data[i]);
    }
  }
}
