/*
 * Peripheral and driver identifiers keyed by one-byte codes; DeviceAgent.supports passes one,
 * together with the tag's payload hex, to CommandFactory.checkModuleConfig. Codes come in ranges
 * with gaps, such as 0x0E–0x13 and 0x18–0x22, where no constant exists.
 */
package com.lanvolia.core.device;

import java.io.Serializable;

public enum PeripheralType implements Serializable {
    NONE(0x00),
    SYS(0x01),
    PIO(0x02),
    TIMER(0x03),
    CAPTURE(0x04),
    PWM(0x05),
    RTC(0x06),
    ADC(0x07),
    UART(0x08),
    I2C(0x09),
    SPI(0x0A),
    DMA(0x0B),
    RADIO(0x0C),
    FLASH(0x0D),
    RNG(0x14),
    ONE_WIRE(0x15),
    TIMER_MS(0x16),
    BLINK(0x17),
    BOOTLOADER(0x23),
    BOOTLOADER_FLASH(0x24),

    ACC(0x28),
    IR_RX(0x29),
    IR_TX(0x2A),
    LF_RX(0x2B),
    LF_TX(0x2C),
    NFC(0x2D),
    TOUCH(0x2E),
    TEMPERATURE(0x2F),
    SPIO(0x30),
    MEMORY(0x31),
    AMBIANCE(0x32),
    HUMIDITY(0x33),
    GPS(0x3B),
    AS3933(0x3C),
    AS3953(0x3D),
    MMA8453(0x3E),
    MPR121(0x3F),
    DS18S(0x40),
    MEM_24LC(0x41),
    SHT_21(0x42),
    LTR_303(0x43),
    LP_55(0x44),
    RN_4020(0x45),
    CC_2650(0x46),

    CIRCULAR_BUFFER(0x50),
    LINKED_LIST(0x51),
    SFCP(0x52),
    NFC4(0x53),
    RF_BORDA(0x54),
    DASH7(0x55),
    LFSR(0x56),

    MODULE(0x64),
    ACK(0x65),
    STATUS(0x66),
    BUFFER(0x67),
    POWER_SOURCE(0x68),
    HASH(0x69),
    REMOTE(0x6B),
    RADIO_PHY(0x6C),
    BATTERY(0x6E),
    BUTTON(0x6F),
    SWITCH(0x70),
    PIR(0x71),
    IR_LEDS(0x72),
    SENSOR(0x73),
    PROXIMITY(0x74),

    LED(0x78),
    BUZZER(0x79),
    MOTOR(0x7A),
    RGB(0x7B),
    BLE(0x7C),

    UNKNOWN(0xFF),
    ;

    /**
     * Scans every constant; a gap code such as 0x0E returns UNKNOWN, the same as 0xFF, so the two
     * cases cannot be told apart.
     */
    public static PeripheralType fromCode(final int code) {
        final PeripheralType types[] = PeripheralType.values();

        for (int i = 0; i < types.length; i++) {
            if (types[i].matches(code)) {
                return types[i];
            }
        }

        return UNKNOWN;
    }

    private int code;

    PeripheralType(final int number) {
        code = number;
    }

    /**
     * Returns the wire code, e.g. 0x2E for TOUCH.
     */
    public int getCode() {
        return code;
    }

    public boolean matches(final int code) {
        return this.code == code;
    }
}
