/*
 * Maps address kinds to wire codes. fromCode scans every constant and falls back to None, so an
 * unmatched code such as 0x03 reads as None, not Unknown.
 */
package com.lanvolia.core.device;

public enum AddressType {
    MAC(0x01),
    UUID(0x02),
    None(0x0),
    Unknown(0xFF),
    ;

    public static AddressType fromCode(final int code) {
        for (final AddressType type : values()) {
            if (type.matches(code)) {
                return type;
            }
        }

        return None;
    }

    private int code;

    AddressType(final int number) {
        code = number;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
