package com.lanvolia.core.ui;

/**
 * Just a convenience empty interface that combines
 * the logic of {@link TreeNode} and {@link Displayable}.
 */
public interface SelectableTreeNode extends TreeNode, Displayable {
}
