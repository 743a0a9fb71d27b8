/*
 * Accelerometer event codes: each value puts the Accelerometer type code above the low byte and
 * its own index in the low byte, so for a type code n, FreeFall is n*256+2; Unknown is the bare
 * value 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum AccelerometerEvent {

    Steady(SensorEventType.Accelerometer.getCode() << 8),
    Motion(SensorEventType.Accelerometer.getCode() << 8 | 0x01),
    FreeFall(SensorEventType.Accelerometer.getCode() << 8 | 0x02),
    SinglePulse(SensorEventType.Accelerometer.getCode() << 8 | 0x03),
    DoublePulse(SensorEventType.Accelerometer.getCode() << 8 | 0x04),
    FallDetection(SensorEventType.Accelerometer.getCode() << 8 | 0x05),
    Unknown(0xFF);

    private int code;

    AccelerometerEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
