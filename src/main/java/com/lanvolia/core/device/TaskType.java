/*
 * Task kinds coded 0–5 plus Unknown at 0xFF; fromCode loops over values() and returns Unknown for
 * unmatched codes, such as 6.
 */
package com.lanvolia.core.device;

import java.io.Serializable;

public enum TaskType implements Serializable {
    None(0),
    OSC(1),
    LFCommunication(2),
    LFCalibration(3),
    Assert(4),
    Handler(5),
    Unknown(0xFF),
    ;

    public static TaskType fromCode(final int code) {
        for (final TaskType type : values()) {
            if (type.matches(code)) {
                return type;
            }
        }

        return Unknown;
    }

    private int code;

    TaskType(final int number) {
        code = number;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
