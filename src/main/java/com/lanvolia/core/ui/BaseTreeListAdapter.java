package com.lanvolia.core.ui;

import android.view.View;

import java.util.List;

/**
 * RecyclerView adapter capable of displaying and expanding tree items.
 */
public abstract class BaseTreeListAdapter<TNode extends TreeNode> extends BaseListAdapter<TNode> {

    /**
     * Shared by all holders, so expansion state is per adapter.
     */
    private TreeExpander<TNode> expander;

    protected abstract BaseTreeViewHolder<TNode> createTreeViewHolder(View view, int viewType, TreeExpander<TNode> expander);

    /**
     * Creates the expander. Called once during object creation.
     *
     * @return an expander
     */
    protected abstract TreeExpander<TNode> createExpander();

    @Override
    protected ItemViewHolder<TNode> createViewHolder(View view, int viewType) {
        // Every tree holder receives the same expander.
        return createTreeViewHolder(view, viewType, expander);
    }

    public void expandAll() {
        expander.expandAll();
    }

    public BaseTreeListAdapter(List<TNode> items) {
        super(items);
        // Runs inside this constructor, before subclass fields are initialised.
        expander = createExpander();
    }

    @Override
    public void setItems(List<TNode> items) {
        // Collapsing first clears the expansion state and removes inserted children before the new
        // items replace the list.
        expander.collapseAll();
        super.setItems(items);
    }
}
