package com.lanvolia.handheld.emdk.inventory;

import java.util.List;

public interface ItemRepository {

    /**
     * findItem serves items in scope; loadItem serves the others, which get status 4.
     */
    void load();

    Item loadItem(String key);

    ItemHolder createEntry(String key);

    Item findItem(String key);

    List<Role> getRoles(int ownerId);

}
