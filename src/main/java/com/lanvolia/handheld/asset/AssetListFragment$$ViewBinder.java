/*
 * Binds the asset list fragment's result-summary text view onto its field, on top of the recycler
 * views bound by the base binder, and returns the holder that the base bind produced.
 */
package com.lanvolia.handheld.asset;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class AssetListFragment$$ViewBinder<T extends AssetListFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast holds because createHolder below is overridden to return this type.
        AssetListBinderHolder holder = (AssetListBinderHolder) super.bind(finder, target, source);

        target.textViewResultDetail = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_list_result_detail_text, "field 'textViewResultDetail'"), R.id.fragment_asset_list_result_detail_text, "field 'textViewResultDetail'");

        return holder;
    }

    @Override
    protected AssetListBinderHolder<T> createHolder(T target) {
        return new AssetListBinderHolder<>(target);
    }

    /**
     * Adds no fields to the base recycler holder; it only narrows the target type.
     */
    protected static class AssetListBinderHolder<T extends AssetListFragment> extends BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T> {
        protected AssetListBinderHolder(T target) {
            super(target);
        }

    }

}
