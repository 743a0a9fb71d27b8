/*
 * Shows asset categories as a searchable expandable tree: each row gets a
 * FixedAssetCategoryExpandableHolder tied to the tree expander, and clicks are forwarded to the
 * controller's onEntityClicked.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.ui.entity.FixedAssetCategoryExpandableHolder;

public abstract class ExpandableEntityFragment
        <TController extends EntityView>
        extends SearchListFragment<AssetCategory, TController> {

    @Override
    protected BaseTreeViewHolder<AssetCategory> createViewHolder(View view, int viewType,
                                                                 TreeExpander<AssetCategory> expander) {
        return new FixedAssetCategoryExpandableHolder(view, expander);
    }

    @Override
    protected void onItemClicked(AssetCategory category) {
        getController().onEntityClicked(category);
    }

    @Override
    public boolean isKeptOnPause() {
        // Returning false makes BaseActivity.onPause pop this fragment off the back stack whenever
        // it is the current fragment at a pause.
        return false;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_entity_fixed_asset_category_expandable;
    }
}
