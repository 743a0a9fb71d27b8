/*
 * A RecyclerView holder that stores the item bound to it and forwards clicks and long clicks, with
 * its adapter position, to an ItemClickListener. setListener must run before any click, because
 * only then does attachListeners register the holder, and onClick dereferences the listener. bind
 * stores the item before onBindItem, so getItem is current inside onBindItem.
 */
package com.lanvolia.core.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private T item;
    private ItemClickListener<T> listener;

    protected String getString(int stringId) {
        return itemView.getContext().getString(stringId);
    }

    protected Drawable getDrawableCompat(int drawableId) {
        // The two-argument getDrawable exists from LOLLIPOP (API 21); older versions use the
        // deprecated one-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return itemView.getResources().getDrawable(drawableId);
        }
        return itemView.getResources().getDrawable(drawableId, null);
    }

    @Override
    public void onClick(View view) {
        // The position may be -1 while a layout is pending; the adapter range-checks it.
        listener.onItemClick(view, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.onItemLongClick(view, getAdapterPosition());
    }

    protected T getItem() {
        return item;
    }

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ItemViewHolder<T> setListener(ItemClickListener<T> listener) {
        this.listener = listener;
        attachListeners(itemView);
        return this;
    }

    protected void attachListeners(View container) {
        // By default the whole row receives both listeners. Subclasses can override this to target
        // a child view instead.
        container.setOnClickListener(this);
        container.setOnLongClickListener(this);
    }

    protected abstract void onBindItem(T item);

    public void bind(T item) {
        this.item = item;
        onBindItem(item);
    }
}
