/*
 * Groups items into per-status lists, choosing the list from the item's status at call time.
 * Callers must therefore remove an item before changing its status and add it back afterwards, as
 * ItemManager does.
 */
package com.lanvolia.handheld.emdk.inventory;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class StateIndex {

    // Items grouped by their status code
    protected SparseArray<List<Item>> buckets;

    /**
     * Statuses 4, 6 and -1 have no bucket, so add and remove ignore items in them.
     */
    public StateIndex() {
        buckets = new SparseArray<>();
        buckets.put(0, new ArrayList<Item>());
        buckets.put(1, new ArrayList<Item>());
        buckets.put(2, new ArrayList<Item>());
        buckets.put(3, new ArrayList<Item>());
        buckets.put(5, new ArrayList<Item>());
    }

    public int countAt(int status) {
        return getAt(status).size();
    }

    public <T extends Item> List<T> getAt(int state) {
        // A status without a bucket gives a new empty list, so countAt returns 0 for it.
        return (List<T>) (List) buckets.get(state, new ArrayList<Item>());
    }

    public void remove(Item item) {
        List<Item> bucket = buckets.get(item.getState().getStatus());
        if (bucket != null)
            bucket.remove(item);
    }

    public void add(Item item) {
        List<Item> bucket = buckets.get(item.getState().getStatus());
        if (bucket != null)
            bucket.add(item);
    }

    public  <T extends Item>  List<T> getAll() {
        ArrayList<T> total = new ArrayList<>();
        // Lists 7 and 8 of a LocationIndex are not included in the combined list.
        total.addAll(this.<T>getAt(0));
        total.addAll(this.<T>getAt(1));
        total.addAll(this.<T>getAt(2));
        total.addAll(this.<T>getAt(3));
        total.addAll(this.<T>getAt(5));
        return total;
    }

}
