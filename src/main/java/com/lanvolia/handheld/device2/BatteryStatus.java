/*
 * Holds a battery level and charge state. DeviceConnection replaces the whole object on each
 * update, and the no-argument form means level 0 with state UNKNOWN.
 */
package com.lanvolia.handheld.device2;

public class BatteryStatus {

    private int level;
    private ChargeState chargeState;

    public enum ChargeState {
        UNKNOWN,
        CHARGING,
        DISCHARGING
    }

    public BatteryStatus() {
        this.level = 0;
        this.chargeState = ChargeState.UNKNOWN;
    }

    public BatteryStatus(int level, ChargeState chargeState) {
        this.level = level;
        this.chargeState = chargeState;
    }

    public int getLevel() {
        return level;
    }
}
