package com.lanvolia.core.codec;

import java.util.Iterator;
import java.util.Set;

/**
 * Set helpers.
 */
public class SetUtils {

    /**
     * The element at the given position in the set's iteration order, e.g. insertion order for a
     * LinkedHashMap key set. Throws NoSuchElementException past the end.
     */
    public static String elementAt(Set<String> set, int index) {
        Iterator<String> iterator = set.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }
}
