package com.lanvolia.core.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.R;
import com.lanvolia.core.ui.SelectableTreeNode;
import com.lanvolia.core.ui.TreeExpander;

/**
 * ViewHolder for expandable spinner items
 */
public class ExpandableItemHolder extends BaseTreeViewHolder<SelectableTreeNode> {

    /**
     * The view for listing item text
     */
    private TextView valueView;

    /**
     * Constructor.  Creates the item holder on the specified view with an expander
     * @param itemView the view to treat as a holder
     * @param expander the expander managing the tree list
     */
    public ExpandableItemHolder(View itemView, TreeExpander<SelectableTreeNode> expander) {
        super(itemView, expander);
        // The value id must resolve to a BordaTextView in the expandable item layout.
        valueView = (BordaTextView) itemView.findViewById(R.id.layout_entity_borda_search_spinner_item_expandable_value);
    }

    /**
     * These ids are supplied to BaseTreeViewHolder. They must exist in the layout that
     * SearchSpinnerDialog uses for tree items.
     */
    @Override
    protected int getToggleId() {
        return R.id.layout_entity_borda_search_spinner_item_expandable_value_layout;
    }

    @Override
    protected int getArrowId() {
        return R.id.layout_entity_borda_search_spinner_item_expandable_expander_image;
    }

    @Override
    protected int getCardId() {
        return R.id.layout_entity_borda_search_spinner_item_expandable_card;
    }

    @Override
    protected void onBindNode(SelectableTreeNode node, boolean expanded) {
        // The expanded flag does not affect the text.
        valueView.setText(node.getDisplayText());
    }

}
