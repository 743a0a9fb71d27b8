/*
 * Shows a searchable pick list whose full item list is kept in the fragment arguments under
 * "key_items". The base class's onCreateDialog calls setupView, which attaches the search watcher,
 * and then fills the list from getItems. Each text change filters that full list by display text
 * and passes the result to updateItems. Tapping a row calls selectItem, which notifies the
 * listener and dismisses the dialog.
 */
package com.lanvolia.core.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec.ListUtils;
import com.lanvolia.core.ui.viewholders.ExpandableItemHolder;
import com.lanvolia.core.ui.viewholders.SearchItemHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SearchSpinnerDialog facilitates a searchable list of items where the items are Displayable
 */
public class SearchSpinnerDialog extends SpinnerDialogBase {

    public static SearchSpinnerDialog newInstance(List<Displayable> items) {
        Bundle bundle = new Bundle();
        SearchSpinnerDialog dialog = new SearchSpinnerDialog();
        // The list is cast to Serializable, so a list type that is not serializable fails here
        // with a ClassCastException; the stored list is the unfiltered source read by both
        // getItems and the search filter.
        bundle.putSerializable("key_items", (Serializable) items);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Sets up the search text field for user input
     * @param view the dialog view to look into
     */
    private void setupSearchField(View view) {
        BordaFloatEditText field = view.findViewById(R.id.layout_borda_search_spinner_dialog_keyword_text);
        field.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // get the current items and filter accordingly
                String keyword = editable.toString();
                // Reads the full stored list on every change, so filtering always starts from all
                // items. For example, typing "ab" and then deleting back to "a" widens the results
                // again rather than filtering the earlier result.
                List items = (List) getArguments().getSerializable("key_items");
                // An empty keyword skips filtering and shows every stored item.
                if (!StringUtils.isEmpty(keyword)) {
                    List filtered = new ArrayList<Displayable>();
                    for (Object object : items) {
                        Displayable item = (Displayable) object;
                        String text = item.getDisplayText();
                        // Matching is a case-insensitive substring test, so the keyword "ab"
                        // matches an item whose display text is "Cable".
                        if (StringUtils.containsIgnoreCase(text, keyword)) {
                            filtered.add(item);
                        }
                    }
                    items = filtered;
                }

                // Once the adapter exists, updateItems only swaps its items, so the adapter kind
                // chosen when the dialog was built also serves filtered lists.
                updateItems(items);

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_borda_spinner_search_dialog;
    }

    @Override
    protected int getRecyclerResId() {
        return R.id.layout_borda_search_spinner_dialog_items_recycler;
    }

    @Override
    protected void setupView(View view) {
        // Runs before the base class's first updateItems call, so the watcher is in place before
        // any adapter exists.
        setupSearchField(view);
    }

    @Override
    protected List getItems() {
        return (List) getArguments().getSerializable("key_items");
    }

    @Override
    protected BaseListAdapter createAdapter(List items) {

        // The adapter kind is decided when the dialog is built. Tree items get expandable holders,
        // and other items get plain text rows.
        return hasExpandableItems(items) ? new BaseTreeListAdapter(ListUtils.castList(items)) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_borda_search_spinner_item_expandable;
            }

            @Override
            protected BaseTreeViewHolder createTreeViewHolder(View view, int itemType, TreeExpander expander) {
                return new ExpandableItemHolder(view, expander);
            }

            protected void handleClick(SelectableTreeNode item, View view, int position) {
                SearchSpinnerDialog.this.selectItem(item);
            }

            @Override
            protected void onItemClicked(Object item, View view, int position) {
                // Items in the tree adapter are assumed to be SelectableTreeNode, as checked on
                // the first item only.
                handleClick((SelectableTreeNode) item, view, position);
            }

            @Override
            protected TreeExpander<SelectableTreeNode> createExpander() {
                return new TreeExpander<>(this);
            }

        } : new BaseListAdapter(items) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_borda_search_spinner_item;
            }

            @Override
            protected ItemViewHolder<Displayable> createViewHolder(View view, int itemType) {
                return new SearchItemHolder(view);
            }

            protected void handleClick(Displayable item, View view, int position) {
                SearchSpinnerDialog.this.selectItem(item);
            }

            @Override
            protected void onItemClicked(Object item, View view, int position) {
                handleClick((Displayable) item, view, position);
            }

        };

    }

    /**
     * Utility method to check for expandable items
     * @param items the collection of spinner items
     * @return true if the first item is an instance of SelectableTreeNode, false otherwise
     */
    private boolean hasExpandableItems(List<Displayable> items) {
        // Only the first item is inspected. An empty list yields false and therefore the flat
        // adapter.
        return items.size() > 0 && items.get(0) instanceof SelectableTreeNode;
    }

}
