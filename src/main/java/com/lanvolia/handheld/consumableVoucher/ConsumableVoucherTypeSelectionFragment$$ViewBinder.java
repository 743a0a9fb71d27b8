/*
 * Wires the two option cards of the type-selection fragment to their handlers and returns an
 * Unbinder that drops those references. bind asks createHolder for the holder and looks up each
 * card by id. It records each card in the holder and attaches a debounced click listener that
 * calls onAssetSelected or onLocationSelected on the target. Only click listeners are set; no
 * fragment fields are assigned.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class ConsumableVoucherTypeSelectionFragment$$ViewBinder<T extends ConsumableVoucherTypeSelectionFragment>
        implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // The holder comes from an overridable factory, so a subclass binder can supply its own
        // holder type.
        TypeSelectionBindingHolder<T> holder = createHolder(target);

        View view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_type_selection_asset_card, "method 'onAssetSelected'");
        holder.assetCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onAssetSelected();
            }
        });

        // The local variable is reused for the second card; the first listener calls target
        // directly and does not depend on view.
        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_type_selection_location_card, "method 'onLocationSelected'");
        holder.locationCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onLocationSelected();
            }
        });
        return holder;
    }

    protected TypeSelectionBindingHolder<T> createHolder(T target)
    {
        return new TypeSelectionBindingHolder<T>(target);
    }

    protected static class TypeSelectionBindingHolder<T extends ConsumableVoucherTypeSelectionFragment>
            implements Unbinder
    {
        View assetCardView;

        View locationCardView;

        private T target;

        protected TypeSelectionBindingHolder(T target)
        {
            this.target = target;
        }

        /**
         * Only the holder's own references are dropped; the listeners attached in bind keep the
         * target they captured.
         */
        @Override
        public void unbind()
        {
            target = null;

            assetCardView = null;
            locationCardView = null;
        }
    }
}
