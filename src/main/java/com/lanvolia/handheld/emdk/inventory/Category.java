/*
 * A category with a node id, used by ItemManager's category rule.
 */
package com.lanvolia.handheld.emdk.inventory;

public interface Category {

    int getNodeId();

}
