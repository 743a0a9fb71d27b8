/*
 * Base list screen: subclasses supply a BaseListAdapter through createAdapter, and setupViews
 * installs it in the recycler view with a layout manager. An optional title and an empty-state
 * message are turned on by overriding getTitleResId and getEmptyTextResId, where -1 means none.
 * When an empty text is set, an adapter observer keeps the empty message in step with the item
 * count.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaRecyclerView;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;

public abstract class BaseRecyclerFragment<TItem, TController extends AppView> extends BordaFragment<TController> {

    @BindView(R.id.fragment_base_recycler_title_text)
    protected BordaTextView textViewTitle;

    @BindView(R.id.fragment_base_recycler_item_recycler)
    protected BordaRecyclerView recyclerViewItems;

    @BindView(R.id.fragment_base_recycler_no_data_text)
    protected BordaTextView textViewEmpty;

    @BindView(R.id.fragment_base_recycler_dividier)
    protected View viewDivider;

    protected int getTitleResId() {
        return -1;
    }

    protected int getEmptyTextResId() {
        return -1;
    }

    private BaseListAdapter<TItem> adapter;

    /**
     * Returns the adapter kept by setupViews, or recovers the recycler view's current adapter if
     * the field is still null; it returns null before either exists.
     */
    protected BaseListAdapter<TItem> getAdapter() {

        if (adapter == null) {
            if (recyclerViewItems != null) {
                adapter = (BaseListAdapter<TItem>) recyclerViewItems.getAdapter();
            }
        }
        return adapter;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected void scrollToTop() {
        scrollToPosition(0);
    }

    @Override
    protected void setupViews() {
        int titleResId = getTitleResId();
        int emptyTextResId = getEmptyTextResId();

        // A new adapter is built on each setupViews call, replacing the previous one.
        adapter = createAdapter();
        recyclerViewItems.setLayoutManager(createLayoutManager());
        recyclerViewItems.setAdapter(this.adapter);

        // With -1, the title and divider visibility is left as the layout defines it.
        if (titleResId != -1) {
            viewDivider.setVisibility(View.VISIBLE);
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(getString(titleResId));
        }

        // The observer is registered only when there is empty text to show; the first
        // updateEmptyState call covers a list that starts empty, so an empty list shows the
        // message at once.
        if (emptyTextResId != -1) {
            this.adapter.registerAdapterDataObserver(adapterObserver);
            updateEmptyState();
        }
    }

    protected abstract BaseListAdapter<TItem> createAdapter();

    protected void scrollToPosition(int position) {
        recyclerViewItems.scrollToPosition(position);
    }

    /**
     * Only count-changing events are handled; range changes and moves leave the item count
     * unchanged.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    private void updateEmptyState() {
        // Hidden first, then shown again only when the adapter has no items and an empty text is
        // set.
        textViewEmpty.setVisibility(View.GONE);

        if (getAdapter().getItemCount() == 0) {

            int emptyTextResId = getEmptyTextResId();

            if (emptyTextResId != -1) {
                textViewEmpty.setText(getString(emptyTextResId));
                textViewEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
