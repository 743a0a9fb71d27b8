/*
 * Humidity level codes: the Humidity type code sits above the low byte, which is 0 for Low and 1
 * for High; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum HumidityLevel {
    Low(SensorEventType.Humidity.getCode() << 8),
    High(SensorEventType.Humidity.getCode() << 8 | 0x01),
    Unknown(0xFF);

    private int code;

    HumidityLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
