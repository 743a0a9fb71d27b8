/*
 * Binds the personnel selection fragment's keyword field and search button onto its fields, on top
 * of the base recycler bindings. The search button is kept in the holder and its clicks go to
 * onSearchButtonClick through a debouncing listener.
 */
package com.lanvolia.handheld.asset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class AssetPersonnelSelectionFragment$$ViewBinder<T extends AssetPersonnelSelectionFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // createHolder returns this type, so the cast on the base result holds.
        PersonnelSelectionBinderHolder holder = (PersonnelSelectionBinderHolder) super.bind(finder, target, source);

        target.editTextSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.fragment_asset_personnel_recycler_search_keyword_edit_text, "field 'editTextSearchKeyword'"), R.id.fragment_asset_personnel_recycler_search_keyword_edit_text, "field 'editTextSearchKeyword'");
        // One lookup serves both the field and the click handler, so the description names both
        // for the missing-view error.
        View v = finder.findRequiredView(source, R.id.fragment_asset_personnel_recycler_search_button, "field 'buttonSearch' and method 'onSearchButtonClick'");
        target.buttonSearch = finder.castView(v, R.id.fragment_asset_personnel_recycler_search_button, "field 'buttonSearch'");
        // Holds the wired button view next to the base holder's state.
        holder.searchButton = v;
        // ButterKnife's debouncing listener drops rapid repeat taps, so one tap starts one search.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchButtonClick();
            }
        });

        return holder;
    }

    @Override
    protected PersonnelSelectionBinderHolder<T> createHolder(T target) {
        return new PersonnelSelectionBinderHolder<>(target);
    }

    protected static class PersonnelSelectionBinderHolder<T extends AssetPersonnelSelectionFragment> extends BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T> {
        protected PersonnelSelectionBinderHolder(T target) {
            super(target);
        }

        View searchButton;
    }

}
