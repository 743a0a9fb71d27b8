package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.device.ErrorCode;
import com.lanvolia.core.util.ByteUtils;

/**
 * Contains error information (bytes 0-1)
 */
public class DeviceStatus extends Packet {

  /** size of this record, in bytes. */
  private final int size = 2;
  /*===============================================================
   =
   = Members
   ==============================================================*/
  /** Error code returned by device (see {@link ErrorCode}) */
  public final ErrorCode error;

  public DeviceStatus(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    // Unlike the other records, this code is big-endian: data[0] is the high byte, so bytes 0x01,
    // 0x02 give 0x0102. Bytes past index 1 are ignored.
    this.error = ErrorCode.fromCode(ByteUtils.unsignedShiftLeft(data[0], 8) | ByteUtils.unsignedShiftLeft(data[1], 0));
  }
}
