/*
 * Status codes for IrLocation events: Success is the IrLocation type code shifted left eight bits
 * with a zero low byte; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum IrLocationStatus {
    Success(SensorEventType.IrLocation.getCode() << 8),
    Unknown(0xFF);

    private int code;

    IrLocationStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
