package com.lanvolia.core.codec;

import java.util.Iterator;

/**
 * Null-safe string helpers shared by the UI, the codecs and the database queries.
 */
public class StringUtils {

    /**
     * True for null and for the empty string. Whitespace counts as content.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Shows "-" in place of a missing value.
     */
    public static String dashIfEmpty(String text) {
        return isEmpty(text) ? "-" : text;
    }

    /**
     * Joins the items with the separator between them, e.g. join(",", {"a", "b"}) gives "a,b".
     */
    public static String join(String separator, Object[] items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * Joins the items with the separator between them, in iteration order.
     */
    public static String join(String separator, Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    /**
     * True when text contains query, ignoring case. A null text or query never matches.
     */
    public static boolean containsIgnoreCase(String text, String query) {
        return text != null && query != null && text.toLowerCase().contains(query.toLowerCase());
    }

    /**
     * Prepends pad until text is at least width characters long, e.g. padLeft("42", 5, "0") gives
     * "00042". Longer text is returned unchanged.
     */
    public static String padLeft(String text, int width, String pad) {
        StringBuilder builder = new StringBuilder(text);
        while (builder.length() < width) {
            builder.insert(0, pad);
        }
        return builder.toString();
    }

    /**
     * Two nulls are equal; null never equals a non-null string.
     */
    public static boolean equalsIgnoreCase(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Repeats text count times with separator between the copies, e.g. repeat("?", ", ", 3) gives
     * "?, ?, ?". A count of 0 gives "".
     */
    public static String repeat(String text, String separator, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(text);
        }
        return builder.toString();
    }

    /**
     * True when text is non-empty and made only of printable ASCII characters (space to '~').
     */
    public static boolean isPrintableAscii(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7E) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes every leading occurrence of c, e.g. trimLeading("0034", '0') gives "34".
     */
    public static String trimLeading(String text, char c) {
        int start = 0;
        while (start < text.length() && text.charAt(start) == c) {
            start++;
        }
        return text.substring(start);
    }
}
