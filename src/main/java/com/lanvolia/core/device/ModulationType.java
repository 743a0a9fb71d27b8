/*
 * Modulation kinds with sparse codes that are not in declaration order: 0, 1, 3, 19, 4, 7.
 */
package com.lanvolia.core.device;

public enum ModulationType {
    _2FSK(0),
    _GFSK(1),
    _ASK(3),
    _OOK(19),
    _4FSK(4),
    _MSK(7),
    Unknown(0xFF),
    ;

    /**
     * Codes 2, 5 and 6 match nothing and return Unknown; scan order does not matter because the
     * codes are distinct.
     */
    public static ModulationType fromCode(final int code) {
        final ModulationType types[] = ModulationType.values();

        for (int i = 0; i < types.length; i++) {
            if (types[i].matches(code)) {
                return types[i];
            }
        }

        return Unknown;
    }

    private int code;

    ModulationType(int code) {
        this.code = code;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }

}
