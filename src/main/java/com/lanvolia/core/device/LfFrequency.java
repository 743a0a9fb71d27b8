/*
 * LF frequency settings coded 0 to 15 in declaration order, with Unknown at 0xFF.
 */
package com.lanvolia.core.device;

public enum LfFrequency {
    _812_KHZ(0),
    _650_KHZ(1),
    _541_KHZ(2),
    _464_KHZ(3),
    _406_KHZ(4),
    _325_KHZ(5),
    _270_KHZ(6),
    _232_KHZ(7),
    _203_KHZ(8),
    _162_KHZ(9),
    _135_KHZ(10),
    _116_KHZ(11),
    _102_KHZ(12),
    _81_KHZ(13),
    _68_KHZ(14),
    _58_KHZ(15),
    Unknown(0xFF),
    ;

    /**
     * Linear scan: fromCode(5) returns _325_KHZ, and any code outside 0–15, such as 16, yields
     * Unknown.
     */
    public static LfFrequency fromCode(final int code) {
        final LfFrequency types[] = LfFrequency.values();

        for (int i = 0; i < types.length; i++) {
            if (types[i].matches(code)) {
                return types[i];
            }
        }

        return Unknown;
    }

    private int code;

    LfFrequency(int code) {
        this.code = code;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
