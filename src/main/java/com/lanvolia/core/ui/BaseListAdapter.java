/*
 * Keeps its own ArrayList copy of the items and adapts it to RecyclerView. onCreateViewHolder
 * inflates the subclass item layout and makes a holder whose click listener is this adapter;
 * onBindViewHolder binds the item at the given position. The mutation helpers change the list and
 * then send the matching fine-grained notify call. Clicks come back with an adapter position,
 * which is range-checked before onItemClicked or handleLongClick receives the item.
 */
package com.lanvolia.core.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<TItem> extends RecyclerView.Adapter implements ItemClickListener<TItem> {

    protected abstract int getItemLayoutId();

    protected abstract ItemViewHolder<TItem> createViewHolder(View view, int viewType);

    /**
     * By default every item gets view type 0. Overrides can return other values, which reach
     * createViewHolder as viewType.
     */
    protected int getItemType(TItem item) {
        return 0;
    }

    private ArrayList<TItem> items;

    public BaseListAdapter(List<TItem> items) {
        // Copies the caller's element references, so later changes to the caller's list do not
        // affect the adapter.
        this.items = new ArrayList<TItem>(items.size());
        for (TItem item : items) {
            this.items.add(item);
        }
    }

    public ItemViewHolder<TItem> createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        // setListener also attaches the row's click listeners and returns the same holder.
        return createViewHolder(view, viewType).setListener(this);
    }

    public void bindHolder(ItemViewHolder<TItem> holder, int position) {
        holder.bind(items.get(position));
    }

    // convenient helper methods

    public void setItems(List<TItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public List<TItem> getItems() {
        // This is the live internal list. Changes made through it bypass the notify calls, so
        // callers must notify the adapter themselves.
        return items;
    }

    public void addFirst(TItem item) {
        insertItem(0, item);
    }

    public void insertItem(int position, TItem item) {
        // Positions past the end become an append. For example, with 3 items insertItem(7, x) adds
        // at index 3 and notifies position 3. A negative position throws from ArrayList.add.
        if (position < items.size()) {
            items.add(position, item);
        } else {
            position = items.size();
            items.add(item);
        }
        notifyItemInserted(position);
    }

    public void moveItem(int oldPosition, int newPosition) {
        TItem item = items.remove(oldPosition);
        // newPosition indexes the list after the removal, so moving 0 to 2 in [a,b,c] gives
        // [b,c,a].
        items.add(newPosition, item);
        notifyItemMoved(oldPosition, newPosition);
    }

    public void moveToTop(TItem item) {
        // Matches with equals. If the item is absent, it is inserted at the top instead.
        if (items.contains(item)) {
            for (int i = items.size() - 1; i >= 0; --i) {
                if (item.equals(items.get(i))) {
                    moveItem(i, 0);
                }
            }
        } else {
            insertItem(0, item);
        }
    }

    public void removeItem(TItem item) {
        for (int i = items.size() - 1; i >= 0; --i) {
            // Matches by reference, unlike containsItem, moveToTop and removeAll, which use
            // equals. Scanning backwards keeps the unvisited indices valid as matches are removed.
            if (item == items.get(i)) {
                removeAt(i);
            }
        }
    }

    public TItem removeAt(int position) {
        TItem item = items.remove(position);
        notifyItemRemoved(position);
        return item;
    }

    public boolean containsItem(TItem item) {
        return items.contains(item);
    }

    public void notifyItemChangedFor(TItem item) {
        for (int i = 0; i < items.size(); ++i) {
            // Matches by reference, and only the first occurrence is notified.
            if (item == items.get(i)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void removeAll(List<TItem> items) {
        for (int i = this.items.size() - 1; i >= 0; --i) {
            // Each match sends its own notifyItemRemoved; scanning from the end means earlier
            // indices do not shift.
            if (items.contains(this.items.get(i))) {
                removeAt(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder<TItem>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onItemClick(View view, int position) {
        // getAdapterPosition can return -1 while the layout is pending, and such clicks are
        // dropped here.
        if (position >= 0 && position < items.size()) {
            onItemClicked(items.get(position), view, position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        if (position >= 0 && position < items.size()) {
            return handleLongClick(items.get(position), view, position);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

    protected boolean handleLongClick(TItem item, View view, int position) {
        // NO-OP, override to handle long item click
        return false;
    }

    protected abstract void onItemClicked(TItem item, View view, int position);
}
