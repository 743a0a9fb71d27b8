/*
 * Battery models keyed by code. fromCode does a linear scan of values() and returns Unknown when
 * nothing matches, for example for 0x04.
 */
package com.lanvolia.core.device;

public enum BatteryType {
    None(0x0),
    CR2450(0x1),
    CR2032(0x2),
    CR1632(0x3),
    Unknown(0xFF),
    ;

    public static BatteryType fromCode(final int code) {
        for (final BatteryType type : values()) {
            if (type.matches(code)) {
                return type;
            }
        }

        return Unknown;
    }

    private int code;

    BatteryType(final int number) {
        code = number;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
