/*
 * Temperature event codes with the index in the low byte (Periodic 0, ExtremeLow 1, Low 2, High 3,
 * ExtremeHigh 4) under the Temperature type code shifted left eight bits; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum TemperatureEvent {

    Periodic(SensorEventType.Temperature.getCode() << 8),
    ExtremeLow(SensorEventType.Temperature.getCode() << 8 | 0x01),
    Low(SensorEventType.Temperature.getCode() << 8 | 0x02),
    High(SensorEventType.Temperature.getCode() << 8 | 0x03),
    ExtremeHigh(SensorEventType.Temperature.getCode() << 8 | 0x04),
    Unknown(0xFF);

    private int code;

    TemperatureEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
