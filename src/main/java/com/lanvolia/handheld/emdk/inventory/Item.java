/*
 * An inventory item: its home location, owner, category and mutable state.
 */
package com.lanvolia.handheld.emdk.inventory;

public interface Item {

    int getLocationId();

    int getOwnerId();

    int getCategoryId();

    void setState(ItemState state);

    ItemState getState();

}
