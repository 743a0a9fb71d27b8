/*
 * Location record from JSON that also acts as a tree node, a display item and an inventory
 * location. Tree shape comes from parentLocationId, which getGroupId returns and isRoot tests for
 * 0. Children and depth are set from outside through the TreeNode setters.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec.copy.Copyable;
import com.lanvolia.core.ui.Displayable;
import com.lanvolia.core.ui.TreeNode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Location extends Entity implements TreeNode, Displayable, com.lanvolia.handheld.emdk.inventory.Location {

    /**
     * Backs getDepth and setDepth; copy does not carry it, so copies start at depth 0.
     */
    private int selectionIndex;

    @SerializedName("BranchID")
    public int branchId;

    @SerializedName("ParentLocationID")
    public int parentLocationId;

    @SerializedName("LocationType")
    public int locationType;

    @SerializedName("Name")
    public String name;

    @SerializedName("Code")
    public String code;

    @SerializedName("RFID")
    public String rfid;

    @SerializedName("HumanReadableRFID")
    public String humanReadableRfid;

    private List children;

    @Override
    public int getDepth() {
        return selectionIndex;
    }

    @Override
    public void setDepth(int depth) {
        selectionIndex = depth;
    }

    @Override
    public void setChildren(List children) {
        this.children = children;
    }

    /**
     * Matches an RFID exactly ignoring case, or the query anywhere in name or code; e.g. query
     * "a1" matches code "RA1-02", but an RFID must match whole.
     */
    @Override
    public boolean matchesQuery(String query) {
        return StringUtils.equalsIgnoreCase(rfid, query)
                || StringUtils.containsIgnoreCase(name, query)
                || StringUtils.containsIgnoreCase(code, query);
    }

    @Override
    public String getDisplayText() {
        return name;
    }

    @Override
    public int getNodeId() {
        return id;
    }

    @Override
    public int getGroupId() {
        return parentLocationId;
    }

    /**
     * Returns copy() and does not call Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public boolean isRoot() {
        return parentLocationId == 0;
    }

    @Override
    public boolean hasChildren() {
        // False both for a children list that was never set and for an empty one.
        return children != null && children.size() > 0;
    }

    @Override
    public List getChildren() {
        return children;
    }

    // Returns a copy of this location without its children and human readable RFID.
    @Override
    public Copyable copy() {
        Location copy = new Location();
        copy.id = id;
        copy.branchId = branchId;
        copy.parentLocationId = parentLocationId;
        copy.locationType = locationType;
        copy.name = name;
        copy.code = code;
        copy.rfid = rfid;
        return copy;
    }

    /**
     * E.g. name "Store" and code "S1" give "Store (S1)"; a null part prints as "null".
     */
    public String formatLabel() {
        return String.format("%1$s (%2$s)", name, code);
    }

}
