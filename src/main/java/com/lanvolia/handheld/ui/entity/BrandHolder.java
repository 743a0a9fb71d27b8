/*
 * List row that shows a brand name. onBindItem casts the item to NamedItem, and bindBrand copies
 * its name into the one text view.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.NamedItem;

public class BrandHolder extends ItemViewHolder {

    private BordaTextView nameText;

    public BrandHolder(View itemView) {
        super(itemView);

        this.nameText = itemView.findViewById(R.id.layout_entity_brand_name_text);
    }

    @Override
    public void onBindItem(Object item) {

        // Unchecked cast: every item bound here must be a NamedItem.
        bindBrand((NamedItem)item);
    }

    public void bindBrand(NamedItem brand) {

        nameText.setText(brand.name);
    }
}
