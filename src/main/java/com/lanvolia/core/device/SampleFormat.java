/*
 * Sample formats where codes 4–7 repeat 0–3 with the _CS_THR suffix, so each pair differs by 4,
 * which is bit 2 set.
 */
package com.lanvolia.core.device;

public enum SampleFormat {
    NONE(0),
    _15_16(1),
    _16_16(2),
    _30_32(3),

    NONE_CS_THR(4),
    _15_16_CS_THR(5),
    _16_16_CS_THR(6),
    _30_32_CS_THR(7),

    Unknown(0xFF),
    ;

    /**
     * fromCode(6) gives _16_16_CS_THR; any code above 7 gives Unknown.
     */
    public static SampleFormat fromCode(final int code) {
        final SampleFormat types[] = SampleFormat.values();

        for (int i = 0; i < types.length; i++) {
            if (types[i].matches(code)) {
                return types[i];
            }
        }

        return Unknown;
    }

    private int code;

    SampleFormat(int code) {
        this.code = code;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
