/*
 * Shows the asset categories passed to newInstance as an expandable tree and reports the tapped
 * category to the CategorySelectionView controller. The list is stored in the arguments under
 * key_category_list and read back by getAllItems. Each row's FixedAssetCategoryExpandableHolder is
 * built with the TreeExpander that the base class passes in.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.SearchListFragment;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.ui.entity.FixedAssetCategoryExpandableHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Tree list of asset categories from newInstance. Search and loading are both off, so the
 * categories passed in are shown without any keyword filter.
 */
public class CategorySelectionFragment extends SearchListFragment<AssetCategory, CategorySelectionView> {

    public static CategorySelectionFragment newInstance(List<AssetCategory> categories) {
        Bundle args = new Bundle();
        CategorySelectionFragment fragment = new CategorySelectionFragment();
        // The caller's list must implement Serializable, or this cast throws ClassCastException;
        // getAllItems reads the list back under the same key.
        args.putSerializable("key_category_list", (Serializable) categories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseTreeViewHolder<AssetCategory> createViewHolder(final View view, int viewType, TreeExpander<AssetCategory> treeExpander) {
        return new FixedAssetCategoryExpandableHolder(view, treeExpander);
    }

    @Override
    protected List<AssetCategory> getAllItems() {
        return (List<AssetCategory>) getArguments().getSerializable("key_category_list");
    }

    @Override
    protected void onItemClicked(AssetCategory category) {
        // Forwards the tapped category unchanged; the fragment keeps no selection of its own.
        getController().onCategorySelected(category);
    }

    @Override
    public boolean isKeptOnPause() {
        return false;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_entity_fixed_asset_category_expandable;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.asset_no_category_found;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_category_selection;
    }
}
