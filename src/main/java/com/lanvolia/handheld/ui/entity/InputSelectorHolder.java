/*
 * Row for a selector list that shows any item by its toString text, so the item's own type decides
 * what the user sees.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;

public class InputSelectorHolder extends ItemViewHolder<Object> {

    private BordaTextView itemText;

    public InputSelectorHolder(View itemView) {
        super(itemView);

        this.itemText = itemView.findViewById(R.id.layout_entity_borda_input_selector_item_text);
    }

    @Override
    public void onBindItem(Object item) {

        // A null item throws here, because toString is called on it directly.
        itemText.setText(item.toString());
    }
}
