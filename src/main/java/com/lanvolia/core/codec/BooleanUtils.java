package com.lanvolia.core.codec;

/**
 * Boolean helpers.
 */
public class BooleanUtils {

    /**
     * 1 for true, 0 for false, as SQLite stores booleans.
     */
    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }
}
