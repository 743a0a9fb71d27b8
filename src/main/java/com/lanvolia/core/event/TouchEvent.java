/*
 * Touch event codes, formed as the Touch type code shifted left eight bits plus an index in the
 * low byte; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum TouchEvent {
    Setup(SensorEventType.Touch.getCode() << 8),
    Free(SensorEventType.Touch.getCode() << 8 | 0x01),
    Loose(SensorEventType.Touch.getCode() << 8 | 0x02),
    Installed(SensorEventType.Touch.getCode() << 8 | 0x03),
    Tight(SensorEventType.Touch.getCode() << 8 | 0x04),
    /**
     * Touch has the same code as Setup, and Release the same as Free, so getCode cannot tell these
     * pairs apart.
     */
    Touch(SensorEventType.Touch.getCode() << 8),
    Release(SensorEventType.Touch.getCode() << 8 | 0x01),
    Unknown(0xFF);

    private int code;

    TouchEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
