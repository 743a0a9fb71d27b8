/*
 * Hardware blocks, each carrying a numeric code read through getCode; System is 0 and Unknown is
 * 0xFF.
 */
package com.lanvolia.core.device;

public enum HardwareBlock {
    System(0x0),
    Radio(0x1),
    Excite(0x2),
    Accelerometer(0x3),
    IRReceiver(0x4),
    LFReceiver(0x5),
    Unknown(0xFF),
    ;

    private int code;

    HardwareBlock(final int number) {
        code = number;
    }

    public int getCode() {
        return code;
    }
}
