/*
 * Switch state codes: On has low byte 0 and Off low byte 1, with the Switch type code in the bits
 * above; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum SwitchState {
    On(SensorEventType.Switch.getCode() << 8),
    Off(SensorEventType.Switch.getCode() << 8 | 0x01),
    Unknown(0xFF);

    private int code;

    SwitchState(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
