/*
 * Provides static byte helpers: unsigned shifts of bytes and shorts, and conversion between byte
 * arrays and hex strings, with parsing passed to HexUtils after the input is cleaned.
 */
package com.lanvolia.core.util;

import com.lanvolia.core.codec.HexUtils;

public class ByteUtils {
    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Masks the byte to 0 to 255 before shifting, so (byte)0xFF shifted by 8 gives 65280 rather
     * than a negative value.
     */
    public static int unsignedShiftLeft(byte value, int count) {
        return ((short)(value & 0xFF)) << count;
    }

    /**
     * Writes two uppercase digits per byte, high nibble first; an empty array gives an empty
     * string.
     */
    public static String toHex(byte[] buffer) {
        char[] chars = new char[buffer.length * 2];
        for (int index = 0; index < buffer.length; index++) {
            int code = (int)buffer[index] & 0xFF;
            int off = index * 2;
            chars[off] = HEX_DIGITS[code >>> 4];
            chars[off + 1] = HEX_DIGITS[code & 0x0F];
        }

        return new String(chars);
    }

    /**
     * Masking with 0xFFFF makes the shift fill with zeros, so (short)0x8000 shifted by 4 gives
     * 0x0800, which is 2048.
     */
    public static short unsignedShiftRight(short value, int shift) {
        return (short)((value & 0xFFFF) >> shift);
    }

    /**
     * Returns null for null input; otherwise it removes every hyphen and every lowercase "0x"
     * before upper-casing, so "0X" stays, and then decodes the rest.
     */
    public static byte[] fromHex(String address) {

        if (address == null) {
            return null;
        } else {
            String sanitized = address;

            if (address.contains("-"))
                sanitized = address.replace("-", "");

            sanitized = sanitized.replace("0x", "").toUpperCase();

            byte[] bytes = new byte[sanitized.length() / 2];

            try {
                bytes = HexUtils.hexToBytes(sanitized);
            }
            catch (Exception e) {
                // on failure the decode error is reported to the caller
                throw new IllegalArgumentException("Invalid hex string", e);
            }

            return bytes;
        }
    }

    /**
     * Zero-fills like unsignedShiftRight, so (byte)0x80 shifted by 1 gives 64 rather than -64.
     */
    public static byte unsignedShiftRightByte(byte value, int shift) {
        return (byte)(((short)(value & 0xFF)) >> shift);
    }
}
