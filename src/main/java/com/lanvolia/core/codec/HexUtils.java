package com.lanvolia.core.codec;

import com.lanvolia.core.util.ByteUtils;

import java.math.BigInteger;

/**
 * Conversions between hex, binary and decimal digit strings and byte arrays. Digit strings may be
 * longer than a long (96-bit EPCs), so the numeric ones go through BigInteger. Hex output is
 * uppercase.
 */
public class HexUtils {

    /**
     * E.g. "0101" gives "5".
     */
    public static String binaryToDecimal(String binary) {
        return new BigInteger(binary, 2).toString();
    }

    /**
     * Binary digits of the decimal number, zero-filled on the left to width digits, e.g.
     * ("5", 3) gives "101". A longer result is not cut.
     */
    public static String decimalToPaddedBinary(String decimal, int width) {
        return StringUtils.padLeft(new BigInteger(decimal).toString(2), width, "0");
    }

    /**
     * Two hex digits per byte; a trailing odd digit is ignored. Throws IllegalArgumentException
     * for a character that is not a hex digit. ByteUtils.fromHex relies on this, so it must not
     * call back into ByteUtils.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * E.g. "12345" gives "3039".
     */
    public static String decimalToHex(String decimal) {
        return new BigInteger(decimal).toString(16).toUpperCase();
    }

    /**
     * Eight binary digits per byte, most significant bit first.
     */
    public static String bytesToBinary(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 8);
        for (byte b : bytes) {
            for (int bit = 7; bit >= 0; bit--) {
                builder.append(((b >> bit) & 1) == 1 ? '1' : '0');
            }
        }
        return builder.toString();
    }

    /**
     * One hex digit per four binary digits, leading zeros kept, e.g. 96 bits give 24 digits.
     */
    public static String binaryToHex(String binary) {
        int digits = (binary.length() + 3) / 4;
        return StringUtils.padLeft(new BigInteger(binary, 2).toString(16).toUpperCase(), digits, "0");
    }

    /**
     * E.g. "3039" gives "12345".
     */
    public static String hexToDecimal(String hex) {
        return new BigInteger(hex, 16).toString();
    }

    public static String bytesToHex(byte[] bytes) {
        return ByteUtils.toHex(bytes);
    }
}
