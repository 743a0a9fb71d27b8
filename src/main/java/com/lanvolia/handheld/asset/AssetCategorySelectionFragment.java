/*
 * Lists the asset categories passed in when the fragment is created, as expandable rows with
 * search turned off, and reports the tapped category to the controller through onCategorySelected.
 * newInstance stores the list in the arguments and getAllItems reads it back. Each row gets a
 * FixedAssetCategoryExpandableHolder that is handed the TreeExpander supplied by the base class.
 */
package com.lanvolia.handheld.asset;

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

public class AssetCategorySelectionFragment extends
        SearchListFragment<AssetCategory, AssetCategoryView> {

    /**
     * The list must be Serializable, or the cast throws ClassCastException. The arguments are
     * restored by Android when the fragment is recreated, so getAllItems can still find the list.
     */
    public static AssetCategorySelectionFragment newInstance(
            final List<AssetCategory> categories) {
        final Bundle args = new Bundle();
        final AssetCategorySelectionFragment fragment = new AssetCategorySelectionFragment();
        args.putSerializable("key_category_list",
                (Serializable) categories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseTreeViewHolder<AssetCategory> createViewHolder(
            final View view, final int viewType,
            final TreeExpander<AssetCategory> expander) {
        return new FixedAssetCategoryExpandableHolder(view, expander);
    }

    @Override
    protected List<AssetCategory> getAllItems() {
        return (List<AssetCategory>) getArguments().getSerializable(
                "key_category_list");
    }

    @Override
    protected void onItemClicked(final AssetCategory category) {
        getController().onCategorySelected(category);
    }

    @Override
    public boolean isKeptOnPause() {
        // Not kept: BaseActivity pops this fragment whenever the activity pauses.
        return false;
    }

    /**
     * Returns false, so no search filter is offered for the category rows.
     */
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
        // This is the message resource shown when the category list has nothing to display.
        return R.string.asset_no_category_found;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_category_selection;
    }
}
