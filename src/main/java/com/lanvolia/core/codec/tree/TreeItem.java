package com.lanvolia.core.codec.tree;

/**
 * Marks an element of a tree; the type returned by TreeNode.getParent().
 */
public interface TreeItem {
}
