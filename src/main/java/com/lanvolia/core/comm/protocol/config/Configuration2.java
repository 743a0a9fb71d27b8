/*
 * Decodes an 18-byte configuration record in one pass of the byte-array constructor. Bit flags,
 * 16-bit pairs and signed bytes go straight to fields, while packed bit groups pass through the
 * private parse helpers to become enum constants. A null or short array, or a cycle count outside
 * 4 to 32, throws before construction finishes. The empty constructor leaves enum fields null.
 */
package com.lanvolia.core.comm.protocol.config;

import com.lanvolia.core.protocol.Packet;
import com.lanvolia.core.util.ByteUtils;

public class Configuration2 extends Packet {

    private final int size = 18;

    public boolean powered;
    public boolean standby;
    public boolean autoRange;

    public boolean highSpeed;
    public boolean calibrated;
    public short minValue;
    public short maxValue;
    public int delay;
    public int offset;

    public boolean negated;
    public OperatingMode operatingMode;
    public boolean muted;
    public boolean dual;
    public boolean inhibit;
    public boolean reset;
    public boolean stopped;
    public boolean tracked;
    public Gain gain;
    public Voltage voltage;
    public Polarity polarity;
    public Interval interval;
    public Window window;
    public Duration duration;
    public int timeout;
    public int cycles;
    public boolean extended;

    public Configuration2() {}

    public Configuration2(byte[] data) throws Exception {
        if (data == null || data.length < size) {
            throw new Exception("Data is missing");
        }

        // Byte 0 carries three independent flags in bits 0, 1 and 4; its other bits are ignored.
        this.powered = (data[0] & 0x01) != 0;
        this.standby = (data[0] & 0x02) != 0;
        this.autoRange = (data[0] & 0x10) != 0;

        this.highSpeed = (data[1] & 0x01) != 0;
        this.calibrated = (data[1] & 0x02) != 0;

        // Bytes 2 and 3 form a 16-bit value with byte 3 in the upper half, as bytes 4 and 5 do for
        // maxValue; the short cast makes patterns at or above 0x8000 negative.
        this.minValue = (short)(
                ByteUtils.unsignedShiftLeft(data[2], 0x00)
                        | ByteUtils.unsignedShiftLeft(data[3], 0x08));

        this.maxValue = (short)(
                ByteUtils.unsignedShiftLeft(data[4], 0x00)
                        | ByteUtils.unsignedShiftLeft(data[5], 0x08));

        // Java sign-extends the byte, so delay ranges from -128 to 127 and 0xFF reads as -1.
        this.delay = data[6];

        // Yields the signed value of byte 7: 0xF0 gives -16 and 0x10 gives 16.
        this.offset = (data[7] & 0x80) != 0 ? 0xFFFFFF00 | data[7] : data[7];

        this.negated = (data[8] & 0x80) != 0;

        // Bit 0x20 is tested first, so a byte with both 0x20 and 0x10 set, such as 0x30, selects
        // ON_OFF; with neither bit set the mode is STANDART.
        if ((data[8] & 0x20) != 0)
            this.operatingMode = OperatingMode.ON_OFF;
        else if ((data[8] & 0x10) != 0)
            this.operatingMode = OperatingMode.SCANNING;
        else
            this.operatingMode = OperatingMode.STANDART;

        this.muted = (data[9] & 0x80) != 0;

        this.dual = (data[9] & 0x40) != 0;

        this.inhibit = (data[9] & 0x20) != 0;

        this.reset = (data[9] & 0x04) != 0;

        this.stopped = (data[10] & 0x80) != 0;

        this.tracked = (data[10] & 0x20) != 0;

        // Byte 10 also holds the stopped and tracked flags; the gain uses only its two low bits,
        // with 0 to 3 mapping to _6, _4, _2 and NA.
        this.gain = parseGain(data[10]);
        // Byte 11 is fully packed: bit 7 is voltage, bit 6 polarity, bits 3 to 5 interval and bits
        // 0 to 2 window, so 0xCA gives _20_Mv, ONLY_POSITIVE, _1_15_Ms and _1490.
        this.voltage = (data[11] & 0x80) != 0 ? Voltage._20_Mv : Voltage._40_Mv;

        this.polarity = (data[11] & 0x40) != 0 ? Polarity.ONLY_POSITIVE : Polarity.BOTH;

        this.interval = parseInterval(data[11]);

        this.window = parseWindow(data[11]);

        this.duration = parseDuration(data[12]);

        // Unlike the 16-bit fields above, the timeout is read high byte first: bytes 0x01 and 0x2C
        // give 300.
        this.timeout = ((data[13] & 0xFF) << 8) | (data[14] & 0xFF);

        // The stored count is the raw byte plus one, so the accepted raw bytes are 3 to 31;
        // because the byte is signed, 0x80 gives -127.
        this.cycles = data[15] + 1;

        if (this.cycles < 4)
            throw new Exception("Min Bit Cycle value is 4");

        if (this.cycles > 32)
            throw new Exception("Max Bit Cycle value is 32");

        // Byte 16 is not read; only bit 7 of byte 17 is.
        this.extended = (data[17] & 0x80) != 0;
    }

    private static Interval parseInterval(byte value) throws Exception {
        var interval = value & 0x38;

        if (interval == 0) return Interval._0_8_Ms;

        if (interval == 0x08) return Interval._1_15_Ms;

        if (interval == 0x10) return Interval._1_55_Ms;

        if (interval == 0x18) return Interval._1_9_Ms;

        if (interval == 0x20) return Interval._2_3_Ms;

        if (interval == 0x28) return Interval._2_65_Ms;

        if (interval == 0x30) return Interval._3_Ms;

        if (interval == 0x38) return Interval._3_5_Ms;

        throw new Exception("Configuration error");
    }

    private static Window parseWindow(byte value) throws Exception {
        // The window code runs in reverse order of the constants' numbers: 0 gives _4096 and 7
        // gives _512, matching each constant's code.
        var length = value & 0x07;

        if (length == 0x07) return Window._512;

        if (length == 0x06) return Window._655;

        if (length == 0x05) return Window._762;

        if (length == 0x04) return Window._910;

        if (length == 0x03) return Window._1130;

        if (length == 0x02) return Window._1490;

        if (length == 0x01) return Window._2184;

        if (length == 0x00) return Window._4096;

        throw new Exception("Configuration error");
    }

    private static Duration parseDuration(byte value) throws Exception {
        // 0x00, 0x40, 0x80 and 0xC0 select _1_MS, _2_MS, _4_MS and _8_MS; the lower six bits of
        // byte 12 are ignored.
        var duration = value & 0xC0;

        if (duration == 0) return Duration._1_MS;

        if (duration == 0x40) return Duration._2_MS;

        if (duration == 0x80) return Duration._4_MS;

        if (duration == 0xC0) return Duration._8_MS;

        throw new Exception("Configuration error");
    }

    private static Gain parseGain(byte value) throws Exception {
        var gain = value & 0x03;

        if (gain == 0) return Gain._6;

        if (gain == 0x01) return Gain._4;

        if (gain == 0x02) return Gain._2;

        if (gain == 0x03) return Gain.NA;

        throw new Exception("Configuration error");
    }

    public enum Window {
        _4096(0),
        _2184(1),
        _1490(2),
        _1130(3),
        _910(4),
        _762(5),
        _655(6),
        _512(7),
        UNKNOWN(0xFFFF);

        private int code;

        Window(int value) { this.code = value; }
    }

    public enum Interval {
        _0_8_Ms(0),
        _1_15_Ms(0x08),
        _1_55_Ms(0x10),
        _1_9_Ms(0x18),
        _2_3_Ms(0x20),
        _2_65_Ms(0x28),
        _3_Ms(0x30),
        _3_5_Ms(0x38),
        UNKNOWN(0xFFFF);

        private int code;

        Interval(int value) { this.code = value; }
    }

    public enum Polarity {
        BOTH(0),
        ONLY_POSITIVE(0x40),
        UNKNOWN(0xFFFF);

        private int code;

        Polarity(int value){this.code = value;}
    }

    public enum Voltage {
        _40_Mv(0),
        _20_Mv(-128),
        UNKNOWN(0xFFFF);

        private int code;
        Voltage(int value){this.code = value;}
    }

    public enum Gain {
        _6(0),
        _4(0x01),
        _2(0x02),
        NA(0x03),
        UNKNOWN(0xFFFF);

        private int code;

        Gain(int value){this.code = value;}
    }

    public enum Duration {
        _1_MS(0x00),
        _2_MS(0x40),
        /**
         * The negative codes are the byte patterns 0x80 and 0xC0 read as signed bytes.
         */
        _4_MS(-128),
        _8_MS(-64),
        UNKNOWN(0xFFFF);

        private int code;

        Duration(int value){this.code = value;}
    }

    public enum OperatingMode {
        STANDART(0x00),
        SCANNING(0x10),
        ON_OFF(0x20),
        UNKNOWN(0xFFFF);

        private int code;
        OperatingMode(int value){this.code = value;}
    }
}
