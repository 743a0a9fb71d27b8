/*
 * Keeps a selection as the items of the recycler adapter. Additions go to the front and scroll to
 * the top. Before an adapter exists, additions go to onItemAdded and isItemSelected falls back to
 * canSelectItem.
 */
package com.lanvolia.handheld.core;

import java.util.List;

public abstract class SelectionListFragment<TItem, TController extends AppView> extends BaseRecyclerFragment<TItem, TController> {

    private void updateSelectionState() {
        if (getAdapter() != null)
            onSelectionChanged(getAdapter().getItems());
    }

    protected abstract void onSelectionChanged(List<TItem> selections);

    protected abstract boolean canSelectItem(TItem item);

    public void setSelectedItems(List<TItem> items) {
        // Items are added one by one to the front, so [a, b, c] ends up shown as c, b, a.
        clearSelection();
        for (TItem item : items)
            addItem(item);
    }

    protected void addItem(TItem item) {
        if (getAdapter() != null) {
            getAdapter().addFirst(item);
            recyclerViewItems.scrollToPosition(0);
        } else
            onItemAdded(item);
    }

    protected void removeItem(TItem item) {
        if (getAdapter() != null)
            getAdapter().removeItem(item);
    }

    protected boolean isItemSelected(TItem item) {
        return getAdapter() != null ? getAdapter().containsItem(item) : canSelectItem(item);
    }

    protected void clearSelection() {
        if (getAdapter() != null) {
            getAdapter().clearItems();
            // Only clearing reports to onSelectionChanged right away; addItem and removeItem leave
            // that to onPause.
            updateSelectionState();
        }
    }

    protected abstract void onItemAdded(TItem item);

    @Override
    public void onPause() {
        // Reports the current selection to onSelectionChanged before super.onPause().
        updateSelectionState();
        super.onPause();
    }
}
