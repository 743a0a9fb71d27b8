/*
 * Per-location StateIndex that keeps lists 7 and 8 in step with every add and remove. The list is
 * chosen by whether the item's home location equals this index's id.
 */
package com.lanvolia.handheld.emdk.inventory;

import java.util.ArrayList;

public class LocationIndex extends StateIndex {

    private int locationId;

    public LocationIndex(int locationId) {
        super();
        this.locationId = locationId;
        // 7: own items not indexed here, 8: foreign items indexed here
        buckets.put(7, new ArrayList<Item>());
        buckets.put(8, new ArrayList<Item>());
    }

    @Override
    public void remove(Item item) {
        super.remove(item);
        // Runs after the status bucket change; removing an item that is not in list 8 does
        // nothing.
        if (item.getLocationId() == locationId)
            buckets.get(7).add(item);
        else
            buckets.get(8).remove(item);
    }

    @Override
    public void add(Item item) {
        super.add(item);
        if (item.getLocationId() == locationId)
            buckets.get(7).remove(item);
        else
            buckets.get(8).add(item);
    }
}
