/*
 * Binds the voucher number field and the search button onto the search fragment, and wires the
 * button to onSearchButtonClick. The returned holder keeps the fragment and the button view so
 * that unbind can null both fields and remove the click listener.
 */
package com.lanvolia.handheld.assetVoucher;

import android.view.View;

import butterknife.Unbinder;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;

public class AssetVoucherSearchFragment$$ViewBinder<T extends AssetVoucherSearchFragment> implements butterknife.internal.ViewBinder<T> {

    @Override
    public Unbinder bind(final butterknife.internal.Finder finder, final T target, final Object source) {
        final SearchBinderHolder<T> holder = createHolder(target);
        target.editTextVoucherNo = (BordaFloatEditText) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_voucher_no_edit_text, "field 'editTextVoucherNo'"), R.id.fragment_asset_voucher_voucher_no_edit_text, "field 'editTextVoucherNo'");
        final View searchButton = finder.findRequiredView(source, R.id.fragment_asset_voucher_search_button, "field 'buttonSearch' and method 'onSearchButtonClick'");
        target.buttonSearch = (BordaButton) finder.castView(searchButton, R.id.fragment_asset_voucher_search_button, "field 'buttonSearch'");
        // The raw button view is kept on the holder because unbind needs it to detach the
        // listener.
        holder.buttonView = searchButton;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap runs one search.
        searchButton.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onSearchButtonClick();
            }
        });
        return holder;
    }

    /**
     * Overridable factory for the holder that bind returns.
     */
    protected SearchBinderHolder<T> createHolder(final T target) {
        return new SearchBinderHolder<>(target);
    }

    protected static class SearchBinderHolder<T extends AssetVoucherSearchFragment> implements Unbinder {

        private T fragment;
        View buttonView;

        protected SearchBinderHolder(final T target) {
            fragment = target;
        }

        @Override
        public void unbind() {
            // A second unbind throws, because the first one sets fragment to null.
            if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
            T fragment = this.fragment;
            fragment.editTextVoucherNo = null;
            fragment.buttonSearch = null;

            buttonView.setOnClickListener(null);
            buttonView = null;

            this.fragment = null;
        }
    }

}
