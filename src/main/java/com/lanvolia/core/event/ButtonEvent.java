/*
 * Button event codes, formed as (Button type code << 8) | index, so for a type code n,
 * TimedPressed equals n*256+2; Unknown is 0xFF.
 */
package com.lanvolia.core.event;

import com.lanvolia.core.device.SensorEventType;

public enum ButtonEvent {
    Pressed(SensorEventType.Button.getCode() << 8),
    Released(SensorEventType.Button.getCode() << 8 | 0x01),
    TimedPressed(SensorEventType.Button.getCode() << 8 | 0x02),
    Unknown(0xFF);

    private int code;

    ButtonEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
