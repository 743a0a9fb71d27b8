package com.lanvolia.handheld.model.search;

import com.lanvolia.handheld.emdk.inventory.Category;

/**
 * Orders categories by id. Lists passed to SortedSearch must be sorted by ascending id.
 */
public class CategoryIdComparator extends SortedSearch<Category, Integer> {

    @Override
    public int compare(Category item, Integer value) {
        return item.getNodeId() - value;
    }
}
