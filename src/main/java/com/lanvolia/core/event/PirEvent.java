/*
 * Pir event codes: Steady has low byte 0 and Motion low byte 1, under the Pir type code shifted
 * left eight bits; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum PirEvent {
    Steady(SensorEventType.Pir.getCode() << 8),
    Motion(SensorEventType.Pir.getCode() << 8 | 0x01),
    Unknown(0xFF);

    private int code;

    PirEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
