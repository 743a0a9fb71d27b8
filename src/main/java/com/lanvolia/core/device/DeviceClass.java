/*
 * Device classes keyed by a one-byte code, which TagModel also uses as the high byte of each model
 * code.
 */
package com.lanvolia.core.device;

public enum DeviceClass {
    Wrist(0x10),
    Locator(0x11),
    Pager(0x12),
    Temperature(0x13),
    Valet(0x14),
    Infant(0x15),
    Mother(0x16),
    Badge(0x17),
    Asset(0x18),
    Sensor(0x19),
    Module(0x01),
    Reader(0x63),
    InfantBLE(0x30),

    None(0x00),
    Reserved(0xFE),
    Unknown(0xFF),
    ;

    /**
     * Unmatched codes fall back to None, the same result as code 0x00: 0x20 gives None, while 0xFF
     * gives Unknown.
     */
    public static DeviceClass fromCode(int code) {
        for (final DeviceClass deviceClass : DeviceClass.values()) {
            if (deviceClass.matches(code)) {
                return deviceClass;
            }
        }

        return None;
    }

    private int code;

    DeviceClass(final int number) {
        code = number;
    }

    public int getCode() {
        return code;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
