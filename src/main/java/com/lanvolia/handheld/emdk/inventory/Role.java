/*
 * A role with an id, matched by ItemManager's role rule.
 */
package com.lanvolia.handheld.emdk.inventory;

public interface Role {

    int getId();

}
