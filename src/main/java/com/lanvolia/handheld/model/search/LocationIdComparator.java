package com.lanvolia.handheld.model.search;

import com.lanvolia.handheld.emdk.inventory.Location;

public class LocationIdComparator extends SortedSearch<Location, Integer> {

    @Override
    public int compare(Location item, Integer value) {
        // Orders locations by id. The list must be sorted by ascending id.
        return item.getNodeId() - value;
    }
}
