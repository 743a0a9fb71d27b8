package com.lanvolia.core.ui;

import com.lanvolia.core.codec.TreeUtils;

/**
 * A node from a hierarchical data structure, representable by a BaseTreeListAdapter.
 */
public interface TreeNode extends TreeUtils.TreeNode {
    /**
     * Depth sets the row indent. TreeExpander assigns it to inserted children, and top-level nodes
     * keep their own value.
     */
    int getDepth();

    void setDepth(int depth);
}
