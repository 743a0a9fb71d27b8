/*
 * Maps radio transmit power settings to raw values: 0x0 to 0xc step through the dBm levels in the
 * constant names. fromValue turns a raw value back into its constant, and Unknown covers anything
 * else.
 */
package com.lanvolia.core.protocol;

public enum RadioPowerConfig {
    RADIO_POWER_CONF_MINUS_21_DBM(0x0),
    RADIO_POWER_CONF_MINUS_18_DBM(0x1),
    RADIO_POWER_CONF_MINUS_15_DBM(0x2),
    RADIO_POWER_CONF_MINUS_12_DBM(0x3),
    RADIO_POWER_CONF_MINUS_9_DBM(0x4),
    RADIO_POWER_CONF_MINUS_6_DBM(0x5),
    RADIO_POWER_CONF_MINUS_3_DBM(0x6),
    RADIO_POWER_CONF_0_DBM(0x7),
    RADIO_POWER_CONF_1_DBM(0x8),
    RADIO_POWER_CONF_2_DBM(0x9),
    RADIO_POWER_CONF_3_DBM(0xa),
    RADIO_POWER_CONF_4_DBM(0xb),
    RADIO_POWER_CONF_5_DBM(0xc),
    Unknown(0xff);

    private int value;

    RadioPowerConfig(int value) {
        this.value = value;
    }

    /**
     * Values 0xd to 0xfe, negative values and 0xff itself all return Unknown.
     */
    public static RadioPowerConfig fromValue(int value) {
        RadioPowerConfig[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].matchesValue(value))
                return values[i];
        }
        return Unknown;
    }

    public boolean matchesValue(int value) {
        return this.value == value;
    }
}
