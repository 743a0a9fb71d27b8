/*
 * Decodes a 28-byte configuration block into flags, thresholds, enum settings and EnumSets of axis
 * flags. The byte-array constructor reads fixed offsets: bit flags from bytes 0 and 1,
 * little-endian 16-bit values into shorts, and single bytes kept signed. Packed nibbles or bits
 * become enums through each enum's fromCode, which falls back to UNKNOWN, or become sets through
 * fromMask. The no-argument constructor decodes nothing, leaving booleans false, numbers zero and
 * every enum and set field null until assigned.
 */
package com.lanvolia.core.sensor.data;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

import java.io.Serializable;
import java.util.EnumSet;

public class SensorConfig extends Packet implements Serializable {
    private final int size = 28;
    public boolean fifoEnabled;
    public boolean lowPowerEnabled;
    public boolean autoSleepEnabled;
    public boolean linkEnabled;

    public boolean tapInterrupt;
    public boolean doubleTapInterrupt;
    public boolean activityInterrupt;
    public boolean inactivityInterrupt;
    public boolean freefallInterrupt;

    public short threshold;
    public byte tapThreshold;
    public byte tapDuration;

    public SensorConfig.Range range;
    public SensorConfig.Resolution resolution;
    public SensorConfig.DataRate dataRate;
    public SensorConfig.LowPowerRate lowPowerRate;
    public SensorConfig.OperatingMode operatingMode;
    public SensorConfig.PowerMode powerMode;
    public byte tapLatency;
    /**
     * Each set is built by fromMask; an empty set, not null, means no matching bit was set in the
     * decoded byte.
     */
    public EnumSet<SensorConfig.AxisEnableFlags> axisEnables;
    public byte window;
    public short activityThreshold;
    public EnumSet<SensorConfig.InterruptAxisFlags> interruptAxes;
    public byte inactivityTime;
    public short inactivityThreshold;
    public EnumSet<SensorConfig.AxisFlags> featureAxes;
    public byte freefallThreshold;

    public byte freefallTime;

    public byte tapTime;

    public short shockThreshold;

    public SensorConfig() {}

    public SensorConfig(byte[] data) throws Exception {
        if (data == null || data.length < this.size)
            throw new Exception("Data is missing");

        // Byte 0 is a bit field: 0xA1 sets bits 0, 5 and 7, so fifoEnabled, lowPowerEnabled and
        // linkEnabled are true and autoSleepEnabled is false.
        this.fifoEnabled = (data[0x00] & 0x01) != 0;
        this.lowPowerEnabled = (data[0x00] & 0x20) != 0;
        this.autoSleepEnabled = (data[0x00] & 0x40) != 0;
        this.linkEnabled = (data[0x00] & 0x80) != 0;

        // Byte 1 uses bits 0 to 4, one per interrupt; bits 5 to 7 are ignored.
        this.tapInterrupt = (data[0x01] & 0x01) != 0;
        this.doubleTapInterrupt = (data[0x01] & 0x02) != 0;
        this.activityInterrupt = (data[0x01] & 0x04) != 0;
        this.inactivityInterrupt = (data[0x01] & 0x08) != 0;
        this.freefallInterrupt = (data[0x01] & 0x10) != 0;

        // The value is read little-endian and stored as a signed short: bytes 0x10 then 0x00 give
        // 16, while 0x00 then 0x80 give -32768.
        this.threshold = (short)(ByteUtils.unsignedShiftLeft(data[0x03], 8) | ByteUtils.unsignedShiftLeft(data[0x02], 0));
        this.tapThreshold = data[0x04];
        this.tapDuration = data[0x05];

        // Byte 0x0A packs the range code in its low nibble and the resolution in bit 7: 0x84 gives
        // _4_G and _10_BITS, while a low nibble of 3 matches no Range and yields UNKNOWN.
        this.range = SensorConfig.Range.fromCode(data[0x0A] & 0x0F);
        // Masking with 0x80 before shifting discards the sign-extended bits of the promoted byte,
        // so the code is always 0 or 1.
        this.resolution = SensorConfig.Resolution.fromCode((data[0x0A] & 0x80) >> 7);
        // For byte 0x0B, the value 0xB3 gives DataRate code 3, which is _100_Hz, and LowPowerRate
        // code 11, which matches nothing and becomes UNKNOWN.
        this.dataRate = SensorConfig.DataRate.fromCode(data[0x0B] & 0x0F);
        this.lowPowerRate = SensorConfig.LowPowerRate.fromCode((data[0x0B] & 0xF0) >> 4);

        // Byte 0x0C splits the same way, with the low nibble going to OperatingMode and the high
        // nibble to PowerMode; both accept only codes 0 to 3.
        this.operatingMode = SensorConfig.OperatingMode.fromCode(data[0x0C] & 0x0F);
        this.powerMode = SensorConfig.PowerMode.fromCode((data[0x0C] & 0xF0) >> 4);
        this.tapLatency = data[0x0D];
        // The byte is sign-extended to int for the call, which does not change the fromMask result
        // because only the low six bits are tested.
        this.axisEnables = SensorConfig.AxisEnableFlags.fromMask(data[0x0E]);

        this.window = data[0x0F];
        this.activityThreshold = (short)(ByteUtils.unsignedShiftLeft(data[0x11], 8) | ByteUtils.unsignedShiftLeft(data[0x10], 0));
        this.interruptAxes = SensorConfig.InterruptAxisFlags.fromMask(data[0x12]);

        this.inactivityTime = data[0x13];
        // Bytes 0x14/0x15 here and 0x1A/0x1B below use the same signed little-endian decoding as
        // threshold.
        this.inactivityThreshold = (short)(ByteUtils.unsignedShiftLeft(data[0x15], 8) | ByteUtils.unsignedShiftLeft(data[0x14], 0));
        this.featureAxes = SensorConfig.AxisFlags.fromMask(data[0x16]);

        this.freefallThreshold = data[0x17];
        this.freefallTime = data[0x18];
        this.tapTime = data[0x19];
        // The last field read sits at offset 0x1B, the 28th byte, which is why size is 28 and
        // shorter input is rejected.
        this.shockThreshold = (short)(ByteUtils.unsignedShiftLeft(data[0x1B], 8) | ByteUtils.unsignedShiftLeft(data[0x1A], 0));
    }

    /**
     * Maps bits 3 to 5 of byte 0x12 to axes; for example, mask 0x28 gives X and Z.
     */
    public enum InterruptAxisFlags {
        ENABLE_X_AXIS       (0x08),
        ENABLE_Y_AXIS       (0x10),
        ENABLE_Z_AXIS       (0x20);

        private int mask;

        InterruptAxisFlags(int mask) {
            this.mask = mask;
        }

        /**
         * Tests each constant in declaration order and collects every one whose bit is set; a mask
         * with none of 0x08, 0x10 or 0x20 gives an empty set.
         */
        public static EnumSet<SensorConfig.InterruptAxisFlags> fromMask(int mask) {
            SensorConfig.InterruptAxisFlags[] values = values();
            EnumSet<SensorConfig.InterruptAxisFlags> flags = EnumSet.noneOf(SensorConfig.InterruptAxisFlags.class);

            for (int index = 0; index < values.length; index++) {
                if (values[index].hasBit(mask)) {
                    flags.add(values[index]);
                }
            }

            return flags;
        }

        /**
         * Returns true when the argument shares any bit with this constant's mask.
         */
        public boolean hasBit(int mask) {
            return (mask & this.mask) != 0;
        }
    }

    /**
     * Uses bits 1 to 3 of byte 0x0E; bit 0 and bits 4 to 7 are ignored, so 0x0F gives all three
     * axes.
     */
    public enum AxisEnableFlags {
        ENABLE_X_AXIS       (0x02),
        ENABLE_Y_AXIS       (0x04),
        ENABLE_Z_AXIS       (0x08);

        private int mask;

        AxisEnableFlags(int mask) {
            this.mask = mask;
        }

        public static EnumSet<SensorConfig.AxisEnableFlags> fromMask(int mask) {
            SensorConfig.AxisEnableFlags[] values = values();
            EnumSet<SensorConfig.AxisEnableFlags> flags = EnumSet.noneOf(SensorConfig.AxisEnableFlags.class);

            for (int index = 0; index < values.length; index++) {
                if (values[index].hasBit(mask)) {
                    flags.add(values[index]);
                }
            }

            return flags;
        }

        public boolean hasBit(int mask) {
            return (mask & this.mask) != 0;
        }
    }

    /**
     * This enum is filled from the high nibble of byte 0x0C, so only codes 0 to 15 arrive here.
     */
    public enum PowerMode {
        NORMAL              (0x00),
        LOW_NOISE_LOW_POWER (0x01),
        HIGH_RESOLUTION     (0x02),
        LOW_POWER           (0x03),
        /**
         * 0xFFFF lies outside any nibble, so UNKNOWN is reached here only through the fallback in
         * fromCode.
         */
        UNKNOWN             (0xFFFF);

        private int code;

        PowerMode(int code) {
            this.code = code;
        }

        /**
         * Scans linearly in declaration order and returns the first constant whose code equals the
         * argument, or UNKNOWN otherwise, so it never returns null.
         */
        public static SensorConfig.PowerMode fromCode(int code) {
            SensorConfig.PowerMode[] values = values();
            for (int ordinal = 0; ordinal < values.length; ordinal++) {
                if (values[ordinal].matchesCode(code)) {
                    return values[ordinal];
                }
            }
            return SensorConfig.PowerMode.UNKNOWN;
        }

        public boolean matchesCode(int code) {
            return this.code == code;
        }
    }

    /**
     * Has the same codes and lookup as PowerMode but is filled from the low nibble of byte 0x0C.
     */
    public enum OperatingMode {
        NORMAL              (0x00),
        LOW_NOISE_LOW_POWER (0x01),
        HIGH_RESOLUTION     (0x02),
        LOW_POWER           (0x03),
        UNKNOWN             (0xFFFF);

        private int code;

        OperatingMode(int code) {
            this.code = code;
        }

        public static SensorConfig.OperatingMode fromCode(int code) {
            SensorConfig.OperatingMode[] values = values();
            for (int ordinal = 0; ordinal < values.length; ordinal++) {
                if (values[ordinal].matchesCode(code)) {
                    return values[ordinal];
                }
            }
            return SensorConfig.OperatingMode.UNKNOWN;
        }

        public boolean matchesCode(int code) {
            return this.code == code;
        }
    }

    /**
     * This enum is filled from the high nibble of byte 0x0B; codes 4 to 15 become UNKNOWN.
     */
    public enum LowPowerRate {
        _50_Hz              (0x00),
        _12_5_Hz            (0x01),
        _6_25_Hz            (0x02),
        _1_56_Hz            (0x03),
        UNKNOWN             (0xFFFF);

        private int code;

        LowPowerRate(int code) {
            this.code = code;
        }

        public static SensorConfig.LowPowerRate fromCode(int code) {
            SensorConfig.LowPowerRate[] values = values();
            for (int ordinal = 0; ordinal < values.length; ordinal++) {
                if (values[ordinal].matchesCode(code)) {
                    return values[ordinal];
                }
            }
            return SensorConfig.LowPowerRate.UNKNOWN;
        }

        public boolean matchesCode(int code) {
            return this.code == code;
        }
    }

    /**
     * This enum is filled from the low nibble of byte 0x0B; codes 0 to 7 map in order of falling
     * rate, and codes 8 to 15 become UNKNOWN.
     */
    public enum DataRate {
        _800_Hz             (0x00),
        _400_Hz             (0x01),
        _200_Hz             (0x02),
        _100_Hz             (0x03),
        _50_Hz              (0x04),
        _12_5_Hz            (0x05),
        _6_25_Hz            (0x06),
        _1_56_Hz            (0x07),
        UNKNOWN             (0xFFFF);

        private int code;

        DataRate(int code) {
            this.code = code;
        }

        public static SensorConfig.DataRate fromCode(int code) {
            SensorConfig.DataRate[] values = values();
            for (int ordinal = 0; ordinal < values.length; ordinal++) {
                if (values[ordinal].matchesCode(code)) {
                    return values[ordinal];
                }
            }
            return SensorConfig.DataRate.UNKNOWN;
        }

        public boolean matchesCode(int code) {
            return this.code == code;
        }
    }

    /**
     * This enum is filled from bit 7 of byte 0x0A, which can only be 0 or 1, so the byte
     * constructor never reaches the UNKNOWN fallback.
     */
    public enum Resolution {
        _8_BITS             (0x00),
        _10_BITS            (0x01),
        UNKNOWN             (0xFFFF);

        private int code;

        Resolution(int code) {
            this.code = code;
        }

        public static SensorConfig.Resolution fromCode(int code) {
            SensorConfig.Resolution[] values = values();
            for (int ordinal = 0; ordinal < values.length; ordinal++) {
                if (values[ordinal].matchesCode(code)) {
                    return values[ordinal];
                }
            }
            return SensorConfig.Resolution.UNKNOWN;
        }

        public boolean matchesCode(int code) {
            return this.code == code;
        }
    }

    /**
     * The codes are 2, 4 and 8 rather than 0 to 2, so low-nibble values such as 0, 1 or 3 yield
     * UNKNOWN.
     */
    public enum Range {
        _2_G                (0x02),
        _4_G                (0x04),
        _8_G                (0x08),
        UNKNOWN             (0xFFFF);

        private int code;

        Range(int code) {
            this.code = code;
        }

        public static SensorConfig.Range fromCode(int code) {
            SensorConfig.Range[] values = values();
            for (int ordinal = 0; ordinal < values.length; ordinal++) {
                if (values[ordinal].matchesCode(code)) {
                    return values[ordinal];
                }
            }
            return SensorConfig.Range.UNKNOWN;
        }

        public boolean matchesCode(int code) {
            return this.code == code;
        }
    }

    /**
     * Each axis has two bits in byte 0x16, the lower marked single and the higher double; bits 6
     * and 7 are ignored, so 0x21 gives single X and double Z.
     */
    public enum AxisFlags {
        ENABLE_SINGLE_X_AXIS        (0x01),
        ENABLE_DOUBLE_X_AXIS        (0x02),
        ENABLE_SINGLE_Y_AXIS        (0x04),
        ENABLE_DOUBLE_Y_AXIS        (0x08),
        ENABLE_SINGLE_Z_AXIS        (0x10),
        ENABLE_DOUBLE_Z_AXIS        (0x20);

        private int mask;

        AxisFlags(int mask) {
            this.mask = mask;
        }

        /**
         * Builds a new EnumSet on each call, so callers can change the result without affecting
         * any other instance.
         */
        public static EnumSet<SensorConfig.AxisFlags> fromMask(int mask) {
            SensorConfig.AxisFlags[] values = values();
            EnumSet<SensorConfig.AxisFlags> flags = EnumSet.noneOf(SensorConfig.AxisFlags.class);

            for (int index = 0; index < values.length; index++) {
                if (values[index].hasBit(mask)) {
                    flags.add(values[index]);
                }
            }

            return flags;
        }

        public boolean hasBit(int mask) {
            return (mask & this.mask) != 0;
        }
    }
}
