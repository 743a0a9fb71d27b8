/*
 * Payload length choices stored as codes 0–7; the code is an index, not the byte count.
 */
package com.lanvolia.core.device;

public enum PayloadSize {
    _2_BYTES(0),
    _3_BYTES(1),
    _4_BYTES(2),
    _6_BYTES(3),
    _8_BYTES(4),
    _12_BYTES(5),
    _16_BYTES(6),
    _24_BYTES(7),
    Unknown(0xFF),
    ;

    /**
     * fromCode(3) gives _6_BYTES, and 8 or any other unlisted code gives Unknown.
     */
    public static PayloadSize fromCode(final int code) {
        final PayloadSize types[] = PayloadSize.values();

        for (int i = 0; i < types.length; i++) {
            if (types[i].matches(code)) {
                return types[i];
            }
        }

        return Unknown;
    }

    private int code;

    PayloadSize(int code) {
        this.code = code;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
