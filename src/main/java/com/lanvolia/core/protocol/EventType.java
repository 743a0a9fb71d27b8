/*
 * Names device event codes, each packing a sensor event type and an event value into one int. The
 * sensor type's code is shifted left by eight and the event's code fills the low byte. For sensors
 * with several instances, an instance index is also ORed in at bit 5. fromCode decodes a received
 * int by scanning the constants for an exact match and falls back to UNKNOWN. The numbers come
 * from the getCode methods of the imported enums, read when this enum is initialized.
 */
package com.lanvolia.core.protocol;

import com.lanvolia.core.device.SensorEventType;
import com.lanvolia.core.event.AccelerometerEvent;
import com.lanvolia.core.event.AmbianceLevel;
import com.lanvolia.core.event.BatteryEvent;
import com.lanvolia.core.event.ButtonEvent;
import com.lanvolia.core.event.HumidityLevel;
import com.lanvolia.core.event.IrLocationStatus;
import com.lanvolia.core.event.LfLocationStatus;
import com.lanvolia.core.event.PirEvent;
import com.lanvolia.core.event.PowerSourceType;
import com.lanvolia.core.event.SwitchState;
import com.lanvolia.core.event.TemperatureEvent;
import com.lanvolia.core.event.TouchEvent;

public enum EventType {
    /**
     * DEVICE_ACTIVATE uses the None sensor type with a low byte of 0x00, so its code is just
     * None's code shifted left by eight.
     */
    DEVICE_ACTIVATE(SensorEventType.None.getCode() << 8 | 0x00),
    LF_RECEIVE_SUCCESS(SensorEventType.LfLocation.getCode() << 8 | LfLocationStatus.Success.getCode()),
    IR_RECEIVE_SUCCESS(SensorEventType.IrLocation.getCode() << 8 | IrLocationStatus.Success.getCode()),
    /**
     * Instance 0 adds nothing, so BUTTON_0_PRESS is the Button type code shifted up by eight and
     * ORed with Pressed's code.
     */
    BUTTON_0_PRESS(SensorEventType.Button.getCode() << 8 | ButtonEvent.Pressed.getCode()),
    BUTTON_0_RELEASE(SensorEventType.Button.getCode() << 8 | ButtonEvent.Released.getCode()),
    /**
     * Shift binds tighter than OR, so this reads (Button << 8) | Pressed | (1 << 5). Instance 1
     * adds 0x20, 2 adds 0x40 and 3 adds 0x60, placing the index in bits 5 and 6. The index and the
     * event code share the low byte, so they stay distinct only while the event code leaves those
     * two bits clear.
     */
    BUTTON_1_PRESS(SensorEventType.Button.getCode() << 8 | ButtonEvent.Pressed.getCode() | 1 << 5),
    BUTTON_1_RELEASE(SensorEventType.Button.getCode() << 8 | ButtonEvent.Released.getCode() | 1 << 5),
    BUTTON_2_PRESS(SensorEventType.Button.getCode() << 8 | ButtonEvent.Pressed.getCode() | 2 << 5),
    BUTTON_2_RELEASE(SensorEventType.Button.getCode() << 8 | ButtonEvent.Released.getCode() | 2 << 5),
    BUTTON_3_PRESS(SensorEventType.Button.getCode() << 8 | ButtonEvent.Pressed.getCode() | 3 << 5),
    BUTTON_3_RELEASE(SensorEventType.Button.getCode() << 8 | ButtonEvent.Released.getCode() | 3 << 5),
    /**
     * Touch instances 0 to 3 use the same index scheme as the buttons, each with five states.
     */
    TOUCH_0_FREE(SensorEventType.Touch.getCode() << 8 | TouchEvent.Free.getCode()),
    TOUCH_0_LOOSE(SensorEventType.Touch.getCode() << 8 | TouchEvent.Loose.getCode()),
    TOUCH_0_INSTALLED(SensorEventType.Touch.getCode() << 8 | TouchEvent.Installed.getCode()),
    TOUCH_0_TIGHT(SensorEventType.Touch.getCode() << 8 | TouchEvent.Tight.getCode()),
    TOUCH_0_SETUP(SensorEventType.Touch.getCode() << 8 | TouchEvent.Setup.getCode()),
    TOUCH_1_FREE(SensorEventType.Touch.getCode() << 8 | TouchEvent.Free.getCode() | 1 << 5),
    TOUCH_1_LOOSE(SensorEventType.Touch.getCode() << 8 | TouchEvent.Loose.getCode() | 1 << 5),
    TOUCH_1_INSTALLED(SensorEventType.Touch.getCode() << 8 | TouchEvent.Installed.getCode() | 1 << 5),
    TOUCH_1_TIGHT(SensorEventType.Touch.getCode() << 8 | TouchEvent.Tight.getCode() | 1 << 5),
    TOUCH_1_SETUP(SensorEventType.Touch.getCode() << 8 | TouchEvent.Setup.getCode() | 1 << 5),
    TOUCH_2_FREE(SensorEventType.Touch.getCode() << 8 | TouchEvent.Free.getCode() | 2 << 5),
    TOUCH_2_LOOSE(SensorEventType.Touch.getCode() << 8 | TouchEvent.Loose.getCode() | 2 << 5),
    TOUCH_2_INSTALLED(SensorEventType.Touch.getCode() << 8 | TouchEvent.Installed.getCode() | 2 << 5),
    TOUCH_2_TIGHT(SensorEventType.Touch.getCode() << 8 | TouchEvent.Tight.getCode() | 2 << 5),
    TOUCH_2_SETUP(SensorEventType.Touch.getCode() << 8 | TouchEvent.Setup.getCode() | 2 << 5),
    TOUCH_3_FREE(SensorEventType.Touch.getCode() << 8 | TouchEvent.Free.getCode() | 3 << 5),
    TOUCH_3_LOOSE(SensorEventType.Touch.getCode() << 8 | TouchEvent.Loose.getCode() | 3 << 5),
    TOUCH_3_INSTALLED(SensorEventType.Touch.getCode() << 8 | TouchEvent.Installed.getCode() | 3 << 5),
    TOUCH_3_TIGHT(SensorEventType.Touch.getCode() << 8 | TouchEvent.Tight.getCode() | 3 << 5),
    TOUCH_3_SETUP(SensorEventType.Touch.getCode() << 8 | TouchEvent.Setup.getCode() | 3 << 5),
    ACCELEROMETER_STEADY(SensorEventType.Accelerometer.getCode() << 8 | AccelerometerEvent.Steady.getCode()),
    ACCELEROMETER_MOTION(SensorEventType.Accelerometer.getCode() << 8 | AccelerometerEvent.Motion.getCode()),
    ACCELEROMETER_FREEFALL(SensorEventType.Accelerometer.getCode() << 8 | AccelerometerEvent.FreeFall.getCode()),
    ACCELEROMETER_PULSE_SINGLE(SensorEventType.Accelerometer.getCode() << 8 | AccelerometerEvent.SinglePulse.getCode()),
    ACCELEROMETER_PULSE_DOUBLE(SensorEventType.Accelerometer.getCode() << 8 | AccelerometerEvent.DoublePulse.getCode()),
    ACCELEROMETER_FALL_DETECTION(SensorEventType.Accelerometer.getCode() << 8 | AccelerometerEvent.FallDetection.getCode()),
    BATTERY_PERIODIC(SensorEventType.Battery.getCode() << 8 | BatteryEvent.Periodic.getCode()),
    BATTERY_LOW_LEVEL(SensorEventType.Battery.getCode() << 8 | BatteryEvent.Low.getCode()),
    BATTERY_CRITICAL_LEVEL(SensorEventType.Battery.getCode() << 8 | BatteryEvent.Critical.getCode()),
    PIR_STEADY(SensorEventType.Pir.getCode() << 8 | PirEvent.Steady.getCode()),
    PIR_MOTION(SensorEventType.Pir.getCode() << 8 | PirEvent.Motion.getCode()),
    SWITCH_ON(SensorEventType.Switch.getCode() << 8 | SwitchState.On.getCode()),
    SWITCH_OFF(SensorEventType.Switch.getCode() << 8 | SwitchState.Off.getCode()),
    POWER_SOURCE_CHANGED_TO_ADAPTER(SensorEventType.PowerSource.getCode() << 8 | PowerSourceType.Adapter.getCode()),
    POWER_SOURCE_CHANGED_TO_BATTERY(SensorEventType.PowerSource.getCode() << 8 | PowerSourceType.Battery.getCode()),
    INTERMAL_TEMPERATURE_SENSOR_HIGH(SensorEventType.Temperature.getCode() << 8 | TemperatureEvent.High.getCode()),
    INTERNAL_TEMPERATURE_SENSOR_LOW(SensorEventType.Temperature.getCode() << 8 | TemperatureEvent.Low.getCode()),
    HUMIDITY_HIGH(SensorEventType.Humidity.getCode() << 8 | HumidityLevel.High.getCode()),
    HUMIDITY_LOW(SensorEventType.Humidity.getCode() << 8 | HumidityLevel.Low.getCode()),
    /**
     * An external temperature code is the matching internal code with the 1 << 5 index bit ORed
     * in.
     */
    EXTERNAL_TEMPERATURE_SENSOR_HIGH(SensorEventType.Temperature.getCode() << 8 | TemperatureEvent.High.getCode() | 1 << 5),
    EXTERNAL_TEMPERATURE_SENSOR_LOW(SensorEventType.Temperature.getCode() << 8 | TemperatureEvent.Low.getCode() | 1 << 5),
    AMBIANCE_PERIODIC(SensorEventType.Ambiance.getCode() << 8 | AmbianceLevel.Periodic.getCode()),
    AMBIANCE_LOW_LEVEL(SensorEventType.Ambiance.getCode() << 8 | AmbianceLevel.Low.getCode()),
    AMBIANCE_HIGH_LEVEL(SensorEventType.Ambiance.getCode() << 8 | AmbianceLevel.High.getCode()),
    /**
     * The RF events reuse the None sensor type with fixed low bytes 0x20, 0x21 and 0x22 instead of
     * an event enum's code.
     */
    RF_RECEIVE(SensorEventType.None.getCode() << 8 | 0x20),
    RF_TRANSMIT(SensorEventType.None.getCode() << 8 | 0x21),
    RF_ERROR(SensorEventType.None.getCode() << 8 | 0x22),
    /**
     * fromCode returns this for any unmatched input, and a received 0xffff also maps here.
     */
    UNKNOWN(0xffff);

    EventType(int code) {
        this.code = code;
    }

    /**
     * Readable only through matchesCode; no getter exposes it.
     */
    private int code;

    /**
     * Scans in declaration order and returns the first exact match, so if two constants ever share
     * a code the earlier one is returned. A packed value with an unlisted index or event yields
     * UNKNOWN.
     */
    public static EventType fromCode(int code) {
        EventType[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].matchesCode(code))
                return values[i];
        }
        return UNKNOWN;
    }

    public boolean matchesCode(int code) {
        return this.code == code;
    }
}
