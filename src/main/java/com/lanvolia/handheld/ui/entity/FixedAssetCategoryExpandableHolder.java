/*
 * Tree-list row for an asset category. Through three overrides it supplies its BaseTreeViewHolder
 * superclass with the ids of its card, expand icon and toggle layout. onBindNode only writes the
 * category name.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.AssetCategory;

public class FixedAssetCategoryExpandableHolder extends BaseTreeViewHolder<AssetCategory> {

    private TextView categoryNameText;

    public FixedAssetCategoryExpandableHolder(View itemView, TreeExpander<AssetCategory> expander) {
        super(itemView, expander);

        categoryNameText = (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_category_expandable_category_name);
    }

    @Override
    protected int getCardId() {
        return R.id.layout_entity_fixed_asset_category_expandable_card;
    }

    @Override
    protected int getArrowId() {
        return R.id.layout_entity_fixed_asset_category_expandable_expand_icon;
    }

    @Override
    protected int getToggleId() {
        return R.id.layout_entity_fixed_asset_category_expandable_data_layout;
    }

    @Override
    protected void onBindNode(AssetCategory data, boolean expanded) {
        categoryNameText.setText(data.getName());
    }
}
