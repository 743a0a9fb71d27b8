/*
 * Shows an expandable list of asset categories handed in at creation. newInstance stores the list
 * in the arguments and getAllItems reads it back, so the base fragment's items always come from
 * that bundle. The list must implement Serializable or the cast in newInstance throws.
 */
package com.lanvolia.handheld.assetSetup;

import android.os.Bundle;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.core.ExpandableEntityFragment;

import java.io.Serializable;
import java.util.List;

public class CategorySelectionFragment extends ExpandableEntityFragment<CategorySelectionPresenter> {
    private static final String KEY_CATEGORY_LIST = "key_category_list";

    public static CategorySelectionFragment newInstance(List<AssetCategory> categoryList) {
        CategorySelectionFragment fragment = new CategorySelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CATEGORY_LIST, (Serializable) categoryList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<AssetCategory> getAllItems() {
        return (List<AssetCategory>) getArguments().getSerializable(KEY_CATEGORY_LIST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_setup_category_selection;
    }
}
