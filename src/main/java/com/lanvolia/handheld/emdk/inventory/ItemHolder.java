/*
 * Keyed wrapper around an item; ItemManager looks holders up by key.
 */
package com.lanvolia.handheld.emdk.inventory;

public interface ItemHolder<T extends Item> {

    String getKey();

    T getItem();

    void setItem(T item);

}
