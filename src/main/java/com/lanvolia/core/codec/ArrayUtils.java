package com.lanvolia.core.codec;

/**
 * Array helpers.
 */
public class ArrayUtils {

    /**
     * A new array holding the elements of first followed by those of second; a null array counts
     * as empty (BordaFragment.getRequiredPermissions gives null for none).
     */
    public static String[] concat(String[] first, String[] second) {
        first = first == null ? new String[0] : first;
        second = second == null ? new String[0] : second;
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
