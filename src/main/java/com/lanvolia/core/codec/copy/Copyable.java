package com.lanvolia.core.codec.copy;

/**
 * Marks an object that can hand out a copy of itself; the type returned by TreeNode.copy().
 */
public interface Copyable {
}
