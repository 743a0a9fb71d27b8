/*
 * Splits a 16-bit tag into 4-bit major, 5-bit minor and 7-bit patch numbers, printed as
 * major.minor.patch.
 */
package com.lanvolia.core.protocol;

import java.io.Serializable;

public class Version implements Serializable {
    public int major, minor, patch;

    private int raw = 0;

    public Version() {
        major = 0; minor = 0; patch = 0;
    }

    public Version(short tag) {
        // Tag 0x1234 gives 1.4.52. The masks drop the sign bits added when a negative short is
        // promoted to int, so such a tag still gets a major from 8 to 15.
        major = (tag & 0xF000) >> 12;
        minor = (tag & 0x0F80) >> 7;
        patch = tag & 0x007F;

        raw = tag;
    }

    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
