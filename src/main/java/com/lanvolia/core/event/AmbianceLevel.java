/*
 * Ambiance level codes, built as the Ambiance type code shifted up one byte with the level index
 * in the low byte; Unknown is plain 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum AmbianceLevel {
    Periodic(SensorEventType.Ambiance.getCode() << 8),
    Low(SensorEventType.Ambiance.getCode() << 8 | 0x01),
    High(SensorEventType.Ambiance.getCode() << 8 | 0x02),
    Unknown(0xFF);




    private int code;

    AmbianceLevel(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
