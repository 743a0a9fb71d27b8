/*
 * Pairs a radio standard with an integer value in public, mutable fields, and is Serializable so
 * it can be carried in serialized form.
 */
package com.lanvolia.core.protocol;

import com.lanvolia.core.device.RadioStandard;

import java.io.Serializable;

public class ConfigEntry implements Serializable {
    public ConfigEntry(RadioStandard type, int value) {
        this.type = type;
        this.value = value;
    }

    public RadioStandard type;
    public int value;
}
