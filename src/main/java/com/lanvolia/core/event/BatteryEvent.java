/*
 * Battery event codes: Periodic has low byte 0, Low 1 and Critical 2, under the Battery type code
 * shifted left eight bits; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum BatteryEvent {
    Periodic(SensorEventType.Battery.getCode() << 8),
    Low(SensorEventType.Battery.getCode() << 8 | 0x01),
    Critical(SensorEventType.Battery.getCode() << 8 | 0x02),
    Unknown(0xFF);

    private int code;

    BatteryEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
