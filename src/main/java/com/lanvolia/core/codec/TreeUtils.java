package com.lanvolia.core.codec;

import com.lanvolia.core.codec.copy.Copyable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds and filters trees out of flat lists of nodes that know their own id and their parent's
 * id.
 */
public class TreeUtils {

    /**
     * A node that links to its parent by id and holds its children in a list.
     */
    public interface TreeNode extends Copyable {

        List getChildren();

        void setChildren(List children);

        /**
         * False for both a null and an empty child list.
         */
        boolean hasChildren();

        boolean matchesQuery(String query);

        int getNodeId();

        /**
         * The parent's node id; 0 for a top-level node.
         */
        int getGroupId();

        /**
         * True for a top-level node (parent id 0).
         */
        boolean isRoot();

        /**
         * A copy of the node without its children.
         */
        Copyable copy();
    }

    /**
     * Links every node to the nodes whose group id is its node id and returns the top-level nodes:
     * those whose parent is not in the list. Every node gets a child list, empty for leaves. Order
     * follows the input list. The nodes themselves are modified.
     */
    public static <T extends TreeNode> List<T> buildTree(List<T> nodes) {
        HashMap<Integer, List<T>> childrenById = new HashMap<Integer, List<T>>();
        for (T node : nodes) {
            childrenById.put(node.getNodeId(), new ArrayList<T>());
        }

        List<T> roots = new ArrayList<T>();
        for (T node : nodes) {
            List<T> siblings = childrenById.get(node.getGroupId());
            if (siblings != null) {
                siblings.add(node);
            } else {
                roots.add(node);
            }
        }

        for (T node : nodes) {
            node.setChildren(childrenById.get(node.getNodeId()));
        }
        return roots;
    }

    /**
     * Returns, as a flat list, the nodes that match the query. With deep set, the children of
     * every node are searched too (depth first, parents before children); otherwise only the given
     * nodes are checked. The nodes are returned as they are, not copied.
     */
    public static <T extends TreeNode> List<T> filterTree(List<T> nodes, String query, boolean deep) {
        List<T> matches = new ArrayList<T>();
        collectMatches(nodes, query, deep, matches);
        return matches;
    }

    @SuppressWarnings("unchecked")
    private static <T extends TreeNode> void collectMatches(List<T> nodes, String query, boolean deep, List<T> matches) {
        for (T node : nodes) {
            if (node.matchesQuery(query)) {
                matches.add(node);
            }
            if (deep && node.hasChildren()) {
                collectMatches((List<T>) node.getChildren(), query, true, matches);
            }
        }
    }

    /**
     * Arranges a flat list into a tree as buildTree does: a node whose parent is also in the list
     * goes under it, any other node is top-level. With copy set, the tree is built from copies, so
     * the given nodes and their child lists are left untouched.
     */
    @SuppressWarnings("unchecked")
    public static <T extends TreeNode> List<T> groupByLevel(List<T> nodes, boolean copy) {
        List<T> source = nodes;
        if (copy) {
            source = new ArrayList<T>();
            for (T node : nodes) {
                source.add((T) node.copy());
            }
        }
        return buildTree(source);
    }
}
