package com.lanvolia.handheld.model.search;

import com.lanvolia.handheld.emdk.inventory.Category;

/**
 * Orders categories by depth. Lists passed to SortedSearch must be sorted by ascending depth.
 */
public class ModelKeyComparator extends SortedSearch<Category, Integer> {

    @Override
    public int compare(Category item, Integer value) {
        return item.getDepth() - value;
    }
}
