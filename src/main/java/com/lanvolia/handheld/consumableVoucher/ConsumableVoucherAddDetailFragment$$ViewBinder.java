/*
 * Binds the five header text views of the voucher detail screen onto the fragment's fields, on top
 * of whatever the recycler base binder already binds. The five text views are bound after the
 * superclass has run its own bind. The binder returns the holder it gets from that call, which is
 * the Unbinder the caller keeps for teardown. createHolder supplies the holder type for this
 * fragment, and the cast in bind relies on it.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class ConsumableVoucherAddDetailFragment$$ViewBinder<T extends ConsumableVoucherAddDetailFragment> extends BaseRecyclerFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the holder returned by the superclass bind being a
        // DetailBindingHolder, which is the type createHolder below builds; any other holder type
        // would throw ClassCastException here.
        DetailBindingHolder<T> holder = (DetailBindingHolder<T>) super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the inflated layout, and castView fails the same way if the view is not a
        // BordaTextView. Either failure stops binding at that field.
        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_detail_fixed_asset_name, "field 'textViewFixedAssetName'");
        target.textViewFixedAssetName = (BordaTextView) finder.castView(view, R.id.fragment_consumable_voucher_add_detail_fixed_asset_name, "field 'textViewFixedAssetName'");

        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_detail_source_location_name, "field 'textViewSourceLocationName'");
        target.textViewSourceLocationName = (BordaTextView) finder.castView(view, R.id.fragment_consumable_voucher_add_detail_source_location_name, "field 'textViewSourceLocationName'");

        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_detail_target_location_name, "field 'textViewTargetLocationName'");
        target.textViewTargetLocationName = (BordaTextView) finder.castView(view, R.id.fragment_consumable_voucher_add_detail_target_location_name, "field 'textViewTargetLocationName'");

        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_detail_voucher_movement_definition_type, "field 'textViewVoucherMovementDefinitionType'");
        target.textViewVoucherMovementDefinitionType = (BordaTextView) finder.castView(view, R.id.fragment_consumable_voucher_add_detail_voucher_movement_definition_type, "field 'textViewVoucherMovementDefinitionType'");

        view = finder.findRequiredView(source, R.id.fragment_consumable_voucher_add_detail_voucher_movement_definition_kind, "field 'textViewVoucherMovementDefinitionKind'");
        target.textViewVoucherMovementDefinitionKind = (BordaTextView) finder.castView(view, R.id.fragment_consumable_voucher_add_detail_voucher_movement_definition_kind, "field 'textViewVoucherMovementDefinitionKind'");

        // The holder from the superclass call is returned unchanged, so unbinding goes through
        // that holder.
        return holder;
    }

    @Override
    protected DetailBindingHolder<T> createHolder(T target) {
        return new DetailBindingHolder<>(target);
    }

    /**
     * Adds no state of its own; it only narrows the recycler unbinder to this fragment type, so
     * createHolder and the cast in bind agree.
     */
    protected static class DetailBindingHolder<T extends ConsumableVoucherAddDetailFragment> extends RecyclerUnbinder<T> {

        protected DetailBindingHolder(T target) {
            super(target);
        }

    }
}
