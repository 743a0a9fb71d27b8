/*
 * Binds four reading-screen views of a TagTestFragment onto its fields after the base recycler
 * binder has bound its own, and wires the remove-filter button to onRemoveFilterClick. bind must
 * run after the layout is inflated, because each findRequiredView lookup throws when its id is
 * absent. The returned holder is the Unbinder the caller keeps for later release.
 */
package com.lanvolia.handheld.tag;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class TagTestFragment$$ViewBinder<T extends TagTestFragment> extends BaseRecyclerFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        // The base binder binds its own fields first, and its result is cast to this binder's
        // holder type.
        FragmentViewHolder<T> viewHolder = (FragmentViewHolder<T>) super.bind(finder, target, source);

        target.switchFocusMode = (Switch) finder.castView(
                (View) finder.findRequiredView(source, R.id.fragment_reading_focus_switch, "field 'switchFocusMode'"),
                R.id.fragment_reading_focus_switch, "field 'switchFocusMode'");
        target.cardViewFilter = (CardView) finder.castView(
                (View) finder.findRequiredView(source, R.id.fragment_reading_filter_card, "field 'cardViewFilter'"),
                R.id.fragment_reading_filter_card, "field 'cardViewFilter'");
        target.textViewFilter = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.fragment_reading_filter_text, "field 'textViewFilter'"),
                R.id.fragment_reading_filter_text, "field 'textViewFilter'");
        // One lookup serves both the field and the click listener, so the description names both
        // uses for the error a missing view raises.
        View view = (View) finder.findRequiredView(source, R.id.fragment_reading_remove_filter_button, "field 'buttonRemoveFilter' and method 'onRemoveFilterClick'");
        target.buttonRemoveFilter = (BordaButton) finder.castView(view, R.id.fragment_reading_remove_filter_button, "field 'buttonRemoveFilter'");
        viewHolder.rootView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap calls
        // onRemoveFilterClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRemoveFilterClick();
            }
        });

        return viewHolder;
    }

    @Override
    protected FragmentViewHolder<T> createHolder(T target) {
        return new FragmentViewHolder<T>(target);
    }

    /**
     * Holder handed back as the Unbinder; rootView keeps the remove-filter button view found in
     * bind.
     */
    protected static class FragmentViewHolder<T extends TagTestFragment> extends BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T> {
        View rootView;

        protected FragmentViewHolder(T target) {
            super(target);
        }
    }
}
