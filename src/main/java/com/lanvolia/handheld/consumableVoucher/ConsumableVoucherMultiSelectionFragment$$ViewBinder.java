/*
 * Binds the multi-selection fragment's next button on top of the recycler bindings that the parent
 * binder sets up. bind lets the parent build and fill the holder first. It then looks up the
 * button, stores it both on the fragment and in the holder, and routes debounced clicks to
 * onMultiSelectionNextButtonClick. Casting the parent's result to MultiSelectionBindingHolder
 * relies on the parent building its holder through the overridden createHolder.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

/**
 * {@link butterknife.ButterKnife Butterknifes} generated binding for the
 * {@link ConsumableVoucherMultiSelectionFragment fragment}
 */
public class ConsumableVoucherMultiSelectionFragment$$ViewBinder<T extends ConsumableVoucherMultiSelectionFragment>
        extends BaseRecyclerFragment$$ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // The parent's bindings come first, so this step only adds the button on top of the holder
        // it returns.
        MultiSelectionBindingHolder holder = (MultiSelectionBindingHolder) super.bind(finder, target, source);

        // The required lookup fails with an error that uses this description if the layout has no
        // view with this id.
        View view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_multi_selection_next_button, "field 'buttonNext' and method 'onMultiSelectionNextButtonClick'");
        target.buttonNext = finder.castView(view, R.id.fragment_consumable_voucher_multi_selection_next_button, "field 'buttonNext'");
        holder.nextButtonView = view;
        // The debouncing listener drops a second tap that arrives while the first is still being
        // handled, so the handler runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onMultiSelectionNextButtonClick();
            }
        });
        return holder;
    }

    /**
     * The override makes the parent create the subclass holder that has room for the next button.
     */
    @Override
    protected MultiSelectionBindingHolder<T> createHolder(T target)
    {
        return new MultiSelectionBindingHolder<T>(target);
    }

    protected static class MultiSelectionBindingHolder<T extends ConsumableVoucherMultiSelectionFragment>
            extends BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T>
    {
        /**
         * Holds the bound next button alongside the parent's recycler references.
         */
        View nextButtonView;

        protected MultiSelectionBindingHolder(T target)
        {
            super(target);
        }
    }
}
