/*
 * Flat list row for an asset category that shows only its name. onBindItem casts the item to
 * AssetCategory and passes it to the public showName.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.AssetCategory;

public class FixedAssetCategoryHolder extends ItemViewHolder {

    private TextView nameText;

    public FixedAssetCategoryHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(R.id.layout_entity_fixed_asset_category_name);
    }

    public void showName(AssetCategory assetCategory){
        nameText.setText(assetCategory.getName());
    }

    @Override
    public void onBindItem(Object item){
        AssetCategory assetCategory = (AssetCategory) item;
        showName(assetCategory);
    }
}
