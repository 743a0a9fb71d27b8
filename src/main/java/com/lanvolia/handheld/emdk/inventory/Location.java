package com.lanvolia.handheld.emdk.inventory;

/**
 * getGroupId links to the parent location; getNodeId keys the location index.
 */
public interface Location {

    int getGroupId();

    int getNodeId();

}
