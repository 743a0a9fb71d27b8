/*
 * Radio standards coded 0–4 plus Unknown at 0xFF, exposed only through getCode.
 */
package com.lanvolia.core.device;

public enum RadioStandard {
    Borda(0x0),
    Dash7(0x1),
    IEEE_802_15_4(0x2),
    ISO_18000_7(0x3),
    Bluetooth(0x4),
    Unknown(0xFF),
    ;

    private int code;

    RadioStandard(final int number) {
        code = number;
    }

    public int getCode() {
        return code;
    }
}
