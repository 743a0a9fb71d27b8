/*
 * Wake-up kinds coded 0–5. Max is an ordinary member matched by 5, and any unlisted code, such as
 * 6, falls back to Unknown.
 */
package com.lanvolia.core.device;

import java.io.Serializable;

public enum WakeupType implements Serializable {
    Connect(0),
    WakeUp(1),
    Normal(2),
    Alert(3),
    Random(4),
    Max(5),
    Unknown(0xFF),
    ;

    public static WakeupType fromCode(final int code) {
        for (final WakeupType type : values()) {
            if (type.matches(code)) {
                return type;
            }
        }

        return Unknown;
    }

    private int code;

    WakeupType(final int number) {
        code = number;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }

}
