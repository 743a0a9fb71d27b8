package com.lanvolia.handheld.model.search;

import com.lanvolia.handheld.emdk.inventory.Location;

public class ItemIdComparator extends SortedSearch<Location, Integer> {

    @Override
    public int compare(Location item, Integer value) {
        // Orders locations by depth. The list must be sorted by ascending depth.
        return item.getDepth() - value;
    }
}
