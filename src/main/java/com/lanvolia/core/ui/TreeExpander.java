package com.lanvolia.core.ui;

import com.lanvolia.core.codec.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks which nodes are expanded and inserts or removes their children in the adapter.
 */
public class TreeExpander<T extends TreeNode> {

    private ArrayList<T> expandedNodes;
    private BaseListAdapter<T> adapter;


    /**
     * Insert children
     *
     * @param node         current
     * @param insertOffset insertion offset of node in adapter
     * @return insertion offset of the last inserted node.
     */
    public int insertChildren(T node, int insertOffset) {
        return insertSubtree(node, insertOffset, false);
    }

    // returns offset of the last inserted node
    public int insertSubtree(T node, int insertOffset, boolean recursive) {

        // Children get their parent's depth plus one, overwriting any depth they held.
        int childDepth = node.getDepth() + 1;
        for (TreeNode child : ListUtils.<T>castList(node.getChildren())) {

            @SuppressWarnings("unchecked")
            // you should not be putting stuff in the children list that is not extending TreeNode. if you do, expect stuff to blow up.
                    T childNode = (T) child;
            childNode.setDepth(childDepth);
            // Pre-increment puts the first child right after the node. Example: node at 4 with two
            // children puts them at 5 and 6 and returns 6.
            adapter.insertItem(++insertOffset, childNode);
            if (recursive) {
                // Grandchildren follow their child, and the offset continues after that whole
                // subtree.
                insertOffset = insertSubtree(childNode, insertOffset, true);
            }
        }
        if (expandedNodes == null) {
            expandedNodes = new ArrayList<T>();
        }
        // Recorded even when the node has no children.
        expandedNodes.add(node);
        return insertOffset;
    }

    // expands all nodes currently in adapter items list
    public void expandAll() {
        // Each node is expected one past the end of the previous node's inserted subtree. This
        // holds when the list starts with only collapsed top-level nodes.
        int insertOffset = -1;
        for (T node : new ArrayList<T>(adapter.getItems())) { // hard copy 'cuz node insertions alter the original source
            insertOffset = insertSubtree(node, insertOffset + 1, true);
        }
    }

    public boolean isExpanded(T node) {
        return expandedNodes != null && expandedNodes.contains(node);
    }

    public void collapseAll() {
        if (expandedNodes != null) {
            // use copy to avoid concurrent modification exceptions
            for (T node : new ArrayList<T>(expandedNodes)) {
                collapseNode(node);
            }
        }
    }

    public void collapseNode(T node) {
        if (node.hasChildren()) {
            List<T> children = ListUtils.<T>castList(node.getChildren());
            for (final T child : children) {
                collapseNode(child); // recursively collapse sub nodes
            }

            // Descendants go first through the recursion above. Children are matched by equals().
            adapter.removeAll(children);
        }
        // Unmarked even if the node had no children.
        if (expandedNodes != null) {
            expandedNodes.remove(node);
        }
    }

    public TreeExpander(BaseListAdapter<T> adapter) {
        this.adapter = adapter;
    }
}
