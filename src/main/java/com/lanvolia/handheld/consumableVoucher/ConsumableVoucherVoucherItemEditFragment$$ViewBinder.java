/*
 * Connects ConsumableVoucherVoucherItemEditFragment's annotated fields to the views in its layout,
 * and later undoes that link. bind looks up each required view by id, casts it to the field's type
 * and assigns it. It then attaches a debounced click listener to the submit button that calls
 * OnVoucherItemSaveButtonClick. It returns a FragmentUnbinder that holds the target and that
 * button. unbind nulls the same fields, clears the listener and detaches from the target, so bind
 * must run before unbind, and unbind may run only once.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.handheld.R;

public class ConsumableVoucherVoucherItemEditFragment$$ViewBinder<T extends ConsumableVoucherVoucherItemEditFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ConsumableVoucherVoucherItemEditFragment$$ViewBinder.FragmentUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView throws an exception naming the field if the id is missing from source,
        // so every listed id must exist in the layout. castView fails the same way if the view is
        // not of the field's type.
        target.spinnerCategory = (BordaSpinner) finder.castView((View) finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_category, "field \'spinnerCategory\'"), R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_category, "field \'spinnerCategory\'");
        target.spinnerBrand = (BordaSpinner) finder.castView((View) finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_brand, "field \'spinnerBrand\'"), R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_brand, "field \'spinnerBrand\'");
        target.spinnerModel = (BordaSpinner) finder.castView((View) finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_model, "field \'spinnerModel\'"), R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_model, "field \'spinnerModel\'");
        target.editTextVoucherItemNo = (BordaFloatEditText) finder.castView((View) finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_no, "field \'editTextVoucherItemNo\'"), R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_no, "field \'editTextVoucherItemNo\'");
        target.editTextVoucherItemCount = (BordaFloatEditText) finder.castView((View) finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_count, "field \'editTextVoucherItemCount\'"), R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_count, "field \'editTextVoucherItemCount\'");
        target.editTextVoucherWarrantyDuration = (BordaFloatEditText) finder.castView((View) finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_warranty_duration, "field \'editTextVoucherWarrantyDuration\'"), R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_warranty_duration, "field \'editTextVoucherWarrantyDuration\'");
        // The submit button is looked up once and used three ways: it is cast into submitButton,
        // stored as the unbinder's rootView, and given the click listener.
        View view = (View) finder.findRequiredView(source, R.id.fragment_consumable_voucher_voucher_item_edit_submit_button, "field \'submitButton\' and method \'OnVoucherItemSaveButtonClick\'");
        target.submitButton = (BordaButton) finder.castView(view, R.id.fragment_consumable_voucher_voucher_item_edit_submit_button, "field \'submitButton\'");
        unbinder.rootView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not
        // trigger several saves at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnVoucherItemSaveButtonClick();
            }
        });
        return unbinder;
    }

    /**
     * Protected hook, so a subclass binder can supply its own unbinder.
     */
    protected ConsumableVoucherVoucherItemEditFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
        return new ConsumableVoucherVoucherItemEditFragment$$ViewBinder.FragmentUnbinder(target);
    }

    protected static class FragmentUnbinder<T extends ConsumableVoucherVoucherItemEditFragment> implements Unbinder {
        View rootView;
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // target is nulled at the end of this method, so a second unbind call throws here
            // instead of touching fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.spinnerCategory = null;
            target.spinnerBrand = null;
            target.spinnerModel = null;
            target.editTextVoucherItemNo = null;
            target.editTextVoucherItemCount = null;
            target.editTextVoucherWarrantyDuration = null;
            target.submitButton = null;

            // rootView is the submit button from bind; its listener is removed before the
            // reference is dropped.
            rootView.setOnClickListener(null);
            rootView = null;

            this.target = null;
        }
    }
}
