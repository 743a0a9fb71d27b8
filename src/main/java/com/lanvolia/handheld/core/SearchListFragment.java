/*
 * Recycler search fragment whose items form a tree. filterItems narrows the tree by keyword.
 * createAdapter builds a tree adapter that defers layout, row holders, expander and clicks to this
 * fragment's abstract hooks. showResults expands the whole tree when search is enabled.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import com.lanvolia.core.codec.TreeUtils;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BaseTreeListAdapter;
import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.core.ui.TreeNode;

import java.util.List;

public abstract class SearchListFragment<TItem extends TreeNode, TController extends AppView> extends
        BaseRecyclerSearchFragment<TItem, TController> {

    @Override
    protected List<TItem> filterItems(List<TItem> items, String keyword) {
        // Filters the tree by keyword. When search is enabled, the result is regrouped by level, and
        // showResults then expands every node.
        boolean searchEnabled = isSearchEnabled();
        // isSearchEnabled is read once and also passed to TreeUtils.filterTree, so switching it
        // off changes the filtering itself as well as skipping the regrouping.
        List<TItem> filteredItems = TreeUtils.filterTree(items, keyword, searchEnabled);
        if (searchEnabled)
            filteredItems = TreeUtils.groupByLevel(filteredItems, true);
        return filteredItems;
    }

    protected abstract int getItemLayoutId();

    protected abstract BaseTreeViewHolder<TItem> createViewHolder(View convertView, int viewType, TreeExpander<TItem> expander);

    protected abstract void onItemClicked(TItem item);

    /**
     * Hook for a custom expander; the adapter passes itself in from its own createExpander.
     */
    protected TreeExpander<TItem> createExpander(BaseTreeListAdapter<TItem> adapter) {
        return new TreeExpander<>(adapter);
    }

    protected boolean isSearchEnabled() {
        return true;
    }

    @Override
    protected BaseListAdapter<TItem> createAdapter() {
        // The adapter is built from getAllItems and asks the fragment for layout, holders and
        // expander. A tap on an item calls onItemClicked.
        return new BaseTreeListAdapter<TItem>(getAllItems()) {
            @Override
            protected int getItemLayoutId() {
                return SearchListFragment.this.getItemLayoutId();
            }

            @Override
            protected BaseTreeViewHolder<TItem> createTreeViewHolder(View convertView, int viewType, TreeExpander<TItem> expander) {
                return SearchListFragment.this.createViewHolder(convertView, viewType, expander);
            }

            @Override
            protected void onItemClicked(TItem item, View view, int position) {
                SearchListFragment.this.onItemClicked(item);
            }

            @Override
            protected TreeExpander<TItem> createExpander() {
                return SearchListFragment.this.createExpander(this);
            }
        };
    }

    /**
     * Expands every node. The raw cast holds as long as getAdapter returns the BaseTreeListAdapter
     * from createAdapter, so any override of createAdapter must keep that type.
     */
    protected void refreshSearchView() {
        ((BaseTreeListAdapter) getAdapter()).expandAll();
    }

    @Override
    protected void showResults(List<TItem> items) {
        // Expansion comes after super.showResults so it acts on the results just passed on.
        super.showResults(items);
        if (isSearchEnabled())
            refreshSearchView();
    }
}
