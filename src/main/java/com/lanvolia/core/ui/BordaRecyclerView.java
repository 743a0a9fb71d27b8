/*
 * RecyclerView that by default wraps each adapter in an AlphaAnimatorAdapter. It keeps the
 * unwrapped adapter so callers can get their own adapter back rather than the wrapper.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BordaRecyclerView extends RecyclerView {

    private RecyclerView.Adapter currentAdapter;
    public <T> BaseListAdapter<T> getBordaAdapter() {
        // Returns null if no adapter was set, and throws ClassCastException if the stored adapter
        // is not a BaseListAdapter.
        return (BaseListAdapter<T>)currentAdapter;
    }
    public void setWrappedAdapter(RecyclerView.Adapter adapter, boolean animate) {
        // The unwrapped adapter is stored before wrapping, so getBordaAdapter never returns the
        // animator wrapper.
        currentAdapter = adapter;
        // by default we wrap adapters, however there may be cases where we don't want this wrapped
        super.setAdapter(animate ? new it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter<>(adapter, this) : adapter);

    }
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Every standard setAdapter call is animated; call setWrappedAdapter(adapter, false) to
        // attach an adapter unwrapped.
        setWrappedAdapter(adapter, true);
    }

    public BordaRecyclerView(Context context) {
        super(context);
    }

    public BordaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
