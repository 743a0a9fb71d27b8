/*
 * Compares items by their key in string order, for SortedSearch over lists sorted ascending by
 * key.
 */
package com.lanvolia.handheld.model.search;

import com.lanvolia.handheld.emdk.inventory.ItemHolder;

public class KeyComparator extends SortedSearch<ItemHolder, String> {

    @Override
    public int compare(ItemHolder item, String value) {
        return item.getKey().compareTo(value);
    }
}
