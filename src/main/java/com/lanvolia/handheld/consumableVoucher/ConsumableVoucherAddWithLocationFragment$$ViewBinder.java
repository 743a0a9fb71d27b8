/*
 * Binds the location-pair voucher form: two spinners and a create button into the fragment's
 * fields. The create button also gets a debouncing click listener that calls the fragment's
 * handler. That button view is kept in the holder so unbind can remove the listener and null the
 * fragment's references. A second unbind on the same holder throws.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.handheld.R;

public class ConsumableVoucherAddWithLocationFragment$$ViewBinder<T extends ConsumableVoucherAddWithLocationFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder exists before lookup so the create button can be recorded as soon as it is
        // found.
        LocationBindingHolder<T> holder = createHolder(target);

        View view;
        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_with_location_source_location, "field 'spinnerSourceLocation'");
        target.spinnerSourceLocation = (BordaSpinner) finder.castView(view, R.id.fragment_consumable_voucher_add_with_location_source_location, "field 'spinnerSourceLocation'");

        view = finder.findRequiredView(source, R.id.frament_consumable_voucher_add_with_location_target_location, "field 'spinnerTargetLocation'");
        target.spinnerTargetLocation = (BordaSpinner) finder.castView(view, R.id.frament_consumable_voucher_add_with_location_target_location, "field 'spinnerTargetLocation'");

        // A single view backs both the buttonCreate field and the click handler, hence the
        // combined failure description.
        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_with_location_create_button, "field 'buttonCreate' and method 'onSelectVoucherMovementDefinitionButtonClick'");
        target.buttonCreate = (BordaButton) finder.castView(view, R.id.fragment_consumable_voucher_add_with_location_create_button, "field 'buttonCreate'");
        holder.createButtonView = view;
        // Repeated taps arriving before the first is handled are ignored, so the handler runs once
        // per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelectVoucherMovementDefinitionButtonClick();
            }
        });

        return holder;
    }

    protected LocationBindingHolder<T> createHolder(T target) {
        return new LocationBindingHolder<>(target);
    }

    /**
     * Holds the fragment and the create button view from one bind call until unbind releases them.
     */
    protected static class LocationBindingHolder<T extends ConsumableVoucherAddWithLocationFragment> implements Unbinder {
        private T target;
        View createButtonView;

        protected LocationBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // target is nulled as the last step of unbind, so calling unbind again fails here with
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.spinnerSourceLocation = null;
            target.spinnerTargetLocation = null;
            target.buttonCreate = null;

            // Clearing the listener releases the anonymous instance that references the fragment.
            createButtonView.setOnClickListener(null);
            createButtonView = null;

            this.target = null;
        }

    }
}
