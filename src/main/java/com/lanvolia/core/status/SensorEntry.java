/*
 * One slot of a sensor table: its position, an enabled flag, a raw id byte and the reading scaled
 * down by ten.
 */
package com.lanvolia.core.status;

import java.io.Serializable;

public class SensorEntry implements Serializable {
    public int index;
    public boolean enabled;
    public byte value;
    public double reading;

    /**
     * Leaves every field at its default of zero or false.
     */
    public SensorEntry() {

    }

    public SensorEntry(int index, boolean enabled, byte value, short reading) {
        this.index = index;
        this.enabled = enabled;
        this.value = value;

        // The reading arrives multiplied by 10.
        this.reading = (double)reading / 10.0;
    }
}
