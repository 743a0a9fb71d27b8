/*
 * Status codes for LfLocation events: Success is the LfLocation type code shifted left eight bits
 * with a zero low byte; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum LfLocationStatus {
    Success(SensorEventType.LfLocation.getCode() << 8),
    Unknown(0xFF);

    private int code;

    LfLocationStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
