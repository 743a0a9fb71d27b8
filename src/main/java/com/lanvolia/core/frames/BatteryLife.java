package com.lanvolia.core.frames;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.device.BatteryType;
import com.lanvolia.core.device.HardwareBlock;
import com.lanvolia.core.util.ByteUtils;

import java.util.LinkedHashMap;

/**
 * This data represents the Battery Life, consisting of the battery type at
 * byte 0, the run time at bytes 2-5, and the relative power consumption per
 * hardware block at bytes 6-15.
 */
public class BatteryLife extends Packet {

  /** Size of this type of record. */
  private final int size = 16;
  /** Capacity per battery type. */
  private final LinkedHashMap<BatteryType, Long> capacities = new LinkedHashMap<>();
  /** Hardware percentage useage. */
  public LinkedHashMap<HardwareBlock, Double> usage;
  /** Capacity of the battery. */
  public long life;
  /** Usage time. */
  public int count;
  /** Remaining capacity, in percent. */
  public double remaining;
  /** Type of battery. */
  public BatteryType type;

  public BatteryLife(byte[] data) throws Exception {
    if (data == null || data.length < size) {
      throw new Exception("Data is missing");
    }

    // Capacity of each supported battery type
    this.capacities.put(BatteryType.CR2450, 2232000000L);
    this.capacities.put(BatteryType.CR2032, (long) 864000000);
    this.capacities.put(BatteryType.CR1632, (long) 468000000);

    this.type = BatteryType.fromCode(data[0]); // 0
    // Only the three types above have a capacity; any other type gets a life of 0, meaning unknown.
    Long capacity = this.capacities.get(this.type);
    this.life = (capacity != null) ? capacity : 0L;
    this.count = ByteUtils.unsignedShiftLeft(data[2], 0) | // 2
            ByteUtils.unsignedShiftLeft(data[3], 8) | // 3
            ByteUtils.unsignedShiftLeft(data[4], 16) | // 4
            ByteUtils.unsignedShiftLeft(data[5], 24); // 5

    // Bytes 6-15 are weights; each block's usage is its byte as a share of their total, e.g. 25
    // out of a sum of 100 gives 25.0.
    double sum = 0.0; // sum until 15
    for (int i = 6; i < 16; i++) {
      sum += data[i];
    }

    HardwareBlock[] keys = HardwareBlock.values();
    this.usage = new LinkedHashMap<>();
    for (int i = 0; i < keys.length; i++) {
      if (!keys[i].equals(HardwareBlock.Unknown)) {
        // A block's code is its offset from byte 6, so codes must stay within 0-9 to land in bytes
        // 6-15.
        this.usage.put(keys[i], (data[keys[i].getCode() + 6] * 100.0) / sum);
      }
    }

    // E.g. count 432000000 on a CR2032 (864000000) leaves 50.0.
    this.remaining = this.life > 0
            ? 100.0 - ((double) this.count * 100.0 / (double) this.life)
            : Double.NaN;
  }

}
