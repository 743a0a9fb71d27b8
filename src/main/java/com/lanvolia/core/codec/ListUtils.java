package com.lanvolia.core.codec;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /**
     * Returns the same list typed with another element type. Nothing is copied or checked, so the
     * caller must know the elements really are of type T.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> castList(List<?> list) {
        return (List<T>) list;
    }
}
