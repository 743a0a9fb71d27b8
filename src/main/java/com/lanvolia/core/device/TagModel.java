/*
 * Tag models whose code packs the DeviceClass code into the high byte and a per-class variant
 * number into the low byte. fromCode does an exact match on the packed value and returns None when
 * nothing matches.
 */
package com.lanvolia.core.device;

public enum TagModel {
    /**
     * RD8200 works out as (0x63 << 8) | 0x01 = 0x6301, and AW1020 as (0x10 << 8) | 0x01 = 0x1001;
     * shifting a code right by 8 gives back its class, e.g. 0x10 for Wrist.
     */
    RD8200((DeviceClass.Reader.getCode() << 8) | 0x01),
    RD8220((DeviceClass.Reader.getCode() << 8) | 0x02),
    AW1020((DeviceClass.Wrist.getCode() << 8) | 0x01),
    AW1030((DeviceClass.Wrist.getCode() << 8) | 0x02),
    AW1200((DeviceClass.Mother.getCode() << 8) | 0x01),
    AA2000((DeviceClass.Asset.getCode() << 8) | 0x01),
    AA2100((DeviceClass.Asset.getCode() << 8) | 0x02),
    AA2200((DeviceClass.Asset.getCode() << 8) | 0x03),
    AI7000((DeviceClass.Infant.getCode() << 8) | 0x01),
    AI7200((DeviceClass.Infant.getCode() << 8) | 0x02),
    AI7400((DeviceClass.Infant.getCode() << 8) | 0x03),
    AB6000((DeviceClass.Badge.getCode() << 8) | 0x01),
    AB6200((DeviceClass.Badge.getCode() << 8) | 0x02),
    LT9400((DeviceClass.Locator.getCode() << 8) | 0x01),
    LT9420((DeviceClass.Locator.getCode() << 8) | 0x02),
    LT9600((DeviceClass.Locator.getCode() << 8) | 0x03),
    LT9800((DeviceClass.Locator.getCode() << 8) | 0x04),
    AP3000((DeviceClass.Pager.getCode() << 8) | 0x01),
    AV5000((DeviceClass.Valet.getCode() << 8) | 0x01),
    AV5200((DeviceClass.Valet.getCode() << 8) | 0x02),
    AS4000((DeviceClass.Temperature.getCode() << 8) | 0x01),
    AS4100((DeviceClass.Temperature.getCode() << 8) | 0x02),
    AS4400((DeviceClass.Temperature.getCode() << 8) | 0x03),
    None(0x00),
    Unknown(0xFF),
    ;

    /**
     * Needs the full packed code: a bare variant such as 0x01 returns None, while 0xFF matches
     * Unknown.
     */
    public static TagModel fromCode(final int model) {
        for (final TagModel tagModel : TagModel.values()) {
            if (tagModel.matches(model)) {
                return tagModel;
            }
        }

        return None;
    }

    private int code;

    TagModel(final int number) {
        code = number;
    }

    public boolean matches(final int model) {
        return code == model;
    }
}
