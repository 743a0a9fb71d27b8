package com.lanvolia.core.ui.viewholders;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.Displayable;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.core.ui.R;

/**
 * ViewHolder for search spinner dialog items
 */
public class SearchItemHolder extends ItemViewHolder {

    /**
     * The text view to fill
     */
    private BordaTextView valueView;

    /**
     * Constructor.  Creates a SearchItemHolder based on item view
     * @param itemView the view to treat as a holder
     */
    public SearchItemHolder(View itemView) {
        super(itemView);
        // The view with this id must be a BordaTextView, or the cast throws ClassCastException.
        valueView = (BordaTextView) itemView.findViewById(R.id.layout_entity_borda_search_spinner_item_value);
    }

    /**
     * Binds a Displayable item to the ViewHolder
     * @param item the item to bind
     */
    public void bindItem(Displayable item) {
        valueView.setText(item.getDisplayText());
    }

    @Override
    public void onBindItem(Object item) {
        // Items that are not Displayable throw ClassCastException here.
        bindItem((Displayable) item);
    }

}
