/*
 * Sensor reading kinds coded 0–2; fromCode scans them and returns Unknown for anything else, such
 * as 3.
 */
package com.lanvolia.core.device;

public enum SensorReadingType {
    SHT21Temperature(0),
    SHT21Humidity(1),
    DS18Temperature(2),
    Unknown(0xFF),
    ;

    public static SensorReadingType fromCode(final int code) {
        SensorReadingType[] types = SensorReadingType.values();
        for (int i = 0; i < types.length; i++) {
            if (types[i].matches(code)) {
                return types[i];
            }
        }

        return Unknown;
    }

    private int code;

    SensorReadingType(final int code) {
        this.code = code;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
