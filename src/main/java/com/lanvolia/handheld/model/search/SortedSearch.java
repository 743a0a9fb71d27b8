package com.lanvolia.handheld.model.search;

import java.util.List;

/**
 * Base for comparators that match a list item against a key of another type. compare is negative
 * when the item sorts before the key, zero on a match, and positive after.
 */
public abstract class SortedSearch<TItem, TValue> {

    public abstract int compare(TItem item, TValue value);

    // Binary search over a sorted list: index of a match, or the position where the value would be inserted
    public static <TItem, TValue> int lowerBound(List<TItem> candidates, SortedSearch<TItem, TValue> comparator, TValue value) {
        int candidateIndex = 0;
        int leftBound = 0;
        int rightBound = candidates.size() - 1;
        while (leftBound <= rightBound) {
            // Midpoint rounds down: bounds 0 and 5 probe index 2.
            candidateIndex = (leftBound + rightBound)/2;

            TItem candidate = candidates.get(candidateIndex);

            int comparison = comparator.compare(candidate, value);
            if (comparison < 0) {
                leftBound = candidateIndex + 1;
            } else if (comparison > 0) {
                rightBound = candidateIndex - 1;
            } else {
                // Stops at the first match found, so with duplicate keys the index can be any
                // matching one, not the first.
                leftBound = candidateIndex;
                break;
            }
        }
        // With no match this is the insertion point, from 0 to size(). An empty list gives 0.
        return leftBound;
    }

    // Index of an exactly matching item, or -1 when there is none
    public static <TItem, TValue> int findExact(List<TItem> candidates, SortedSearch<TItem, TValue> comparator, TValue value) {
        int lowerBound = lowerBound(candidates, comparator, value);
        if(lowerBound < 0 || lowerBound >= candidates.size()){
            return -1;
        }
        TItem candidate = candidates.get(lowerBound);
        // Without a match, the item at the insertion point sorts after the key.
        return comparator.compare(candidate, value) == 0 ? lowerBound : -1;
    }
}
