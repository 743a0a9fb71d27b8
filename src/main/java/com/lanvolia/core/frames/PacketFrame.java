/*
 * Splits a 30-byte frame into a little-endian event type at bytes 0-1, a 6-byte ModeRecord at
 * bytes 2-7 and a 22-byte ExtendedPacket at bytes 8-29, each parsed by its own constructor.
 */
package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.EventType;
import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

/**
 * Contains a packet
 */
public class PacketFrame extends Packet {

  /** Size of this record, in bytes. */
  private final int size = 30;
  /** Event type. */
  public final EventType type;
  /** Mode status. */
  public final ModeRecord mode;
  /** Extended status. */
  public final ExtendedPacket extended;

  public PacketFrame(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    // type(0-1)
    this.type = EventType.fromCode(ByteUtils.unsignedShiftLeft(data[1], 8) | ByteUtils.unsignedShiftLeft(data[0], 0));

    // The buffers match the sub-records' minimum sizes, so their own length checks pass, and any
    // bytes after index 29 are ignored.
    byte[] modeData = new byte[6];
    byte[] extendedData = new byte[22];
    System.arraycopy(data, 2, modeData, 0, modeData.length); // 2-7
    System.arraycopy(data, 2 + modeData.length, extendedData, 0, extendedData.length); // 8-29

    this.mode = new ModeRecord(modeData);
    // Exceptions thrown while parsing either sub-record propagate out of this constructor.
    this.extended = new ExtendedPacket(extendedData);
  }
}
