// Stand-in for the Zebra RFD8500 reader's ASCII protocol SDK (vendor download only; no registry here
// serves it). Line format: see ProtocolCodec.
package com.rfid.protocol;

/** Static value converter. */
public final class ValueConverter {
    private ValueConverter() {
    }

    /**
     * Converts text to another type. Only ("byteArray", "HEX") is known: a hex string, two digits a
     * byte, becomes a byte array; anything else, and text that is not hex, throws
     * IllegalArgumentException.
     */
    public static Object convert(String value, String type, String format) {
        if (!"byteArray".equals(type) || !"HEX".equals(format) || value.length() % 2 != 0) {
            throw new IllegalArgumentException("Cannot convert \"" + value + "\" from " + format + " to " + type);
        }
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(value.charAt(2 * i), 16);
            int low = Character.digit(value.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not hex: " + value);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
