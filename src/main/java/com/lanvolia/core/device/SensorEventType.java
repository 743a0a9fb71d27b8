/*
 * Sensor event types with one-byte codes read through getCode. The codes are unordered, with Rssi
 * 0x70 and MotherInfantMatch 0x47 listed after 0xE1, and some values such as 0x08 have no
 * constant.
 */
package com.lanvolia.core.device;

public enum SensorEventType {
    None(0x00),
    Temperature(0x01),
    Battery(0x02),
    Button(0x03),
    Accelerometer(0x04),
    Pir(0x05),
    Switch(0x06),
    Touch(0x07),
    LfLocation(0x09),
    LfRSSI(0x0A),
    IrLocation(0x0C),
    PowerSource(0x0D),
    Ambiance(0x0E),
    Humidity(0x0F),
    BLEBroadcast(0x20),
    BLESensor(0x21),

    Timeout(0x40),
    Timestamp(0x41),
    Information(0x42),
    LocationOld(0x85),
    LfRSSIOld(0xE0),
    MotionStatOld(0xE1),
    Rssi(0x70),
    MotherInfantMatch(0x47),

    Unknown(0xFF),
    ;

    private int code;

    SensorEventType(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
