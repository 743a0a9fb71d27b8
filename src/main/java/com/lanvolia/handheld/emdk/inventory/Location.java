package com.lanvolia.handheld.emdk.inventory;

/**
 * getGroupId links to the parent location; getDepth keys the location index.
 */
public interface Location {

    int getGroupId();

    int getDepth();

}
