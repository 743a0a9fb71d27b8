/*
 * Holds a category record mapped by Gson and lets it sit in a tree, be shown and be searched by
 * its name. getName picks the name, and getDisplayText and matchesQuery both use it, so a
 * non-empty nameSet overrides the locale choice everywhere. Depth and children carry no
 * @SerializedName and are filled in through the setters by whatever builds the tree. Root status
 * and grouping both come from parentCategoryId, where zero marks a root.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import com.lanvolia.handheld.core.LocaleUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec.copy.Copyable;
import com.lanvolia.core.ui.Displayable;
import com.lanvolia.core.ui.TreeNode;
import com.lanvolia.handheld.emdk.inventory.Category;

import java.util.List;

public class AssetCategory extends Entity implements TreeNode, Displayable, Category {

    @SerializedName("Code")
    public String code;

    @SerializedName("NameTR")
    public String nameTr;


    @SerializedName("NameEN")
    public String nameEn;

    @SerializedName("NameSet")
    public String nameSet;

    /**
     * Returns nameSet when it is non-empty; otherwise it picks nameTr under a Turkish locale and
     * nameEn under any other.
     */
    public String getName() {

        String name = nameSet;

        if (StringUtils.isEmpty(name)) {

            name = LocaleUtils.isTurkishLocale() ? nameTr : nameEn;
        }

        return name;
    }

    @SerializedName("ParentCategoryID")
    public int parentCategoryId;


    // TreeNode states.
    private int depth;
    private List children;


    @Override
    public int getDepth() {

        return depth;
    }

    @Override
    public void setDepth(int depth) {

        this.depth = depth;
    }

    @Override
    public void setChildren(List children) {

        this.children = children;
    }

    @Override
    public boolean matchesQuery(String query) {

        return StringUtils.containsIgnoreCase(getName(), query);
    }

    @Override
    public String getDisplayText() {
        return getName();
    }


    @Override
    public int getNodeId() {

        return this.id;
    }

    public void setNameSet(String nameSet) {

        this.nameSet = nameSet;
    }

    @Override
    public int getGroupId() {

        return this.parentCategoryId;
    }

    @Override
    public boolean isRoot() {

        // A parent id of 0 is read as having no parent, so every such category is a root.
        return this.parentCategoryId == 0;


    }

    @Override
    public boolean hasChildren() {

        // A null list and an empty list both count as having no children.
        return children != null && children.size() > 0;
    }

    @Override
    public List getChildren() {

        return this.children;
    }

    @Override
    public Copyable copy() {

        // Copies only the id, the two localized names and the parent id. Code, nameSet, depth and
        // children keep their defaults, so getName on the copy falls back to the locale choice.
        AssetCategory copy = new AssetCategory();

        copy.id = this.id;
        copy.nameTr = this.nameTr;
        copy.nameEn = this.nameEn;
        copy.parentCategoryId = this.parentCategoryId;

        return copy;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        return copy();
    }
}
