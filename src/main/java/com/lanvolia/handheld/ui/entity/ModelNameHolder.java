/*
 * Binds a Brand to a single text view showing its name. onBindItem casts the bound object to Brand
 * and calls the public showModel.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Brand;

public class ModelNameHolder extends ItemViewHolder {

    private BordaTextView nameText;

    public ModelNameHolder(View itemView) {
        super(itemView);

        nameText = (BordaTextView) itemView.findViewById(R.id.layout_entity_model_name_text);
    }

    public void showModel(Brand brand){
        nameText.setText(brand.name);
    }

    @Override
    public void onBindItem(Object item){
        Brand firmName = (Brand) item;
        showModel(firmName);
    }
}
