/*
 * Binds the voucher edit fragment's views. It looks up the firm spinner, the firm card, the
 * custom-field card and recycler, and the submit button by id. It casts each view into the
 * matching fragment field and routes debounced submit clicks to OnVoucherSaveButtonClick. Every
 * lookup is required, so the layout must contain all five ids. The returned holder keeps only the
 * target and the submit button, and unbind clears just those two, leaving the fragment's own
 * fields as they were set.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class ConsumableVoucherVoucherEditFragment$$ViewBinder<T extends ConsumableVoucherVoucherEditFragment>
        implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // The holder comes from an overridable factory, as in the other binders.
        VoucherEditBindingHolder<T> holder = createHolder(target);

        // castView converts the found view to the field's declared type and reports this
        // description if the cast does not fit.
        View view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_edit_voucher_item_firm, "field 'spinnerFirm'");
        target.spinnerFirm = finder.castView(view, R.id.fragment_consumable_voucher_voucher_edit_voucher_item_firm, "field 'spinnerFirm'");

        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_edit_voucher_item_firm_card, "field 'cardFirm'");
        target.cardFirm = finder.castView(view, R.id.fragment_consumable_voucher_voucher_edit_voucher_item_firm_card, "field 'cardFirm'");

        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_edit_custom_fields_card, "field 'cardViewCustomFields'");
        target.cardViewCustomFields = finder.castView(view, R.id.fragment_consumable_voucher_voucher_edit_custom_fields_card, "field 'cardViewCustomFields'");

        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_edit_custom_fields_recycler, "field 'recyclerViewCustomFields'");
        target.recyclerViewCustomFields = finder.castView(view, R.id.fragment_consumable_voucher_voucher_edit_custom_fields_recycler, "field 'recyclerViewCustomFields'");

        // The submit button is the only view given a click listener, so it is also the only view
        // the holder keeps.
        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_edit_submit_button, "field 'submitButton' and method 'OnVoucherSaveButtonClick'");
        target.submitButton = finder.castView(view, R.id.fragment_consumable_voucher_voucher_edit_submit_button, "field 'submitButton'");
        holder.submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.OnVoucherSaveButtonClick();
            }
        });
        return holder;
    }

    protected VoucherEditBindingHolder<T> createHolder(T target)
    {
        return new VoucherEditBindingHolder<T>(target);
    }

    protected static class VoucherEditBindingHolder<T extends ConsumableVoucherVoucherEditFragment> implements Unbinder
    {
        private T target;

        View submitButtonView;

        protected VoucherEditBindingHolder(T target)
        {
            this.target = target;
        }

        @Override
        public void unbind()
        {
            target = null;

            submitButtonView = null;
        }
    }
}
