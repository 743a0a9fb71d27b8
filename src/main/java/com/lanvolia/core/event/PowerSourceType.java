/*
 * Power source codes: Adapter is the PowerSource type code shifted left eight bits, Battery adds 1
 * in the low byte, and Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum PowerSourceType {

    Adapter(SensorEventType.PowerSource.getCode() << 8),
    Battery(SensorEventType.PowerSource.getCode() << 8 | 0x01),
    Unknown(0xFF);

    private int code;

    PowerSourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
