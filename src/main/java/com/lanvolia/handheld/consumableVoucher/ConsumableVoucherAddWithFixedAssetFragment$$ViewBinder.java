/*
 * Binds the fixed-asset voucher form: three spinners and a create button go into the fragment's
 * fields. Debouncing click listeners on the create and read buttons call the fragment's two click
 * handlers. Both clicked views are also kept in the holder, so unbind can detach their listeners
 * and drop the fragment's references. The read button has no field on the fragment and is
 * reachable only through the holder.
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

public class ConsumableVoucherAddWithFixedAssetFragment$$ViewBinder<T extends ConsumableVoucherAddWithFixedAssetFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder is created before any view is looked up so each clickable view can be
        // recorded in it as soon as it is found.
        FixedAssetBindingHolder<T> holder = createHolder(target);

        View view;
        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_with_fixed_asset_source_location, "field 'spinnerSourceLocation'");
        target.spinnerSourceLocation = (BordaSpinner) finder.castView(view, R.id.fragment_consumable_voucher_add_with_fixed_asset_source_location, "field 'spinnerSourceLocation'");

        view = finder.findRequiredView(source, R.id.frament_consumable_voucher_add_with_fixed_asset_target_location, "field 'spinnerTargetLocation'");
        target.spinnerTargetLocation = (BordaSpinner) finder.castView(view, R.id.frament_consumable_voucher_add_with_fixed_asset_target_location, "field 'spinnerTargetLocation'");

        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_with_fixed_asset_fixed_asset, "field 'spinnerFixedAsset'");
        target.spinnerFixedAsset = (BordaSpinner) finder.castView(view, R.id.fragment_consumable_voucher_add_with_fixed_asset_fixed_asset, "field 'spinnerFixedAsset'");

        // One view serves both the buttonCreate field and the click handler, which is why the
        // failure description names both.
        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_with_fixed_asset_create_button, "field 'buttonCreate' and method 'onSelectRelatedAssetCardsButtonClick'");
        target.buttonCreate = (BordaButton) finder.castView(view, R.id.fragment_consumable_voucher_add_with_fixed_asset_create_button, "field 'buttonCreate'");
        // The holder keeps the raw view so unbind can clear its listener even after buttonCreate
        // on the fragment has been set to null.
        holder.createButtonView = view;
        // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the
        // previous one has been handled, so a double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSelectRelatedAssetCardsButtonClick();
            }
        });

        // Bound only for its click; no fragment field receives this view, so the holder reference
        // is the only handle unbind has.
        view = finder.findRequiredView(source, R.id.frament_consumable_voucher_add_with_fixed_asset_read_asset_button, "method 'onReadRfidQrCodeButtonClick'");
        holder.readButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReadRfidQrCodeButtonClick();
            }
        });

        return holder;
    }

    protected FixedAssetBindingHolder<T> createHolder(T target) {
        return new FixedAssetBindingHolder<>(target);
    }

    /**
     * Owns the teardown for one bind call: it holds the fragment and the two clickable views until
     * unbind clears them.
     */
    protected static class FixedAssetBindingHolder<T extends ConsumableVoucherAddWithFixedAssetFragment> implements Unbinder {
        private T target;
        View createButtonView;
        View readButtonView;

        protected FixedAssetBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null, because the last step of the first call
            // sets it, and throws instead of acting twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.spinnerSourceLocation = null;
            target.spinnerTargetLocation = null;
            target.spinnerFixedAsset = null;
            target.buttonCreate = null;

            // Removing the listener drops the anonymous instance that holds the fragment, so the
            // view no longer keeps the fragment reachable.
            createButtonView.setOnClickListener(null);
            createButtonView = null;

            readButtonView.setOnClickListener(null);
            readButtonView = null;

            this.target = null;
        }

    }
}
