/*
 * Binds the voucher detail screen's header texts, custom field card and custom field list onto the
 * fragment, on top of the list views the parent binder handles, and clears them on unbind. bind
 * calls the parent first and casts the Unbinder it returns back to DetailBinderHolder. That cast
 * relies on the parent building the holder through the overridden createHolder.
 */
package com.lanvolia.handheld.assetVoucher;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.lanvolia.core.ui.BordaRecyclerView;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class AssetVoucherDetailFragment$$ViewBinder<T extends AssetVoucherDetailFragment> extends BaseRecyclerFragment$$ViewBinder<T> {

    /**
     * Overrides the parent's factory so that super.bind yields a DetailBinderHolder, which the
     * cast in bind depends on.
     */
    @Override
    protected DetailBinderHolder<T> createHolder(final T target) {
        return new DetailBinderHolder<>(target);
    }

    /**
     * Clears the detail view fields on top of those its parent clears. It also lets createHolder
     * return a type belonging to this binder.
     */
    protected static class DetailBinderHolder<T extends AssetVoucherDetailFragment> extends RecyclerUnbinder<T> {

        /**
         * Kept so that unbind can null the fragment's fields. It is itself set to null at the end
         * of unbind.
         */
        private T target;

        protected DetailBinderHolder(final T target) {
            super(target);
            this.target = target;
        }

        @Override
        public void unbind() {
            // The parent clears its bindings first. Then this holder clears the eight detail
            // fields and drops its target.
            super.unbind();
            target.textViewVoucherNo = null;
            target.textViewMovementKind = null;
            target.textViewMovementType = null;
            target.textViewEnterWarehouse = null;
            target.textViewExitWarehouse = null;
            target.textViewFirmCode = null;
            target.cardViewCustomField = null;
            target.recyclerViewCustomField = null;
            this.target = null;
        }


    }

    @Override
    public Unbinder bind(final butterknife.internal.Finder finder, final T target, final Object source) {
        final DetailBinderHolder<T> holder = (DetailBinderHolder<T>) super.bind(finder, target, source);
        // Each field goes through two ButterKnife checks. findRequiredView throws, naming the
        // quoted field, if the id is missing from the layout. castView then checks the view
        // against the declared field type.
        target.textViewVoucherNo = (BordaTextView) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_detail_voucher_no_text, "field 'textViewVoucherNo'"), R.id.fragment_asset_voucher_detail_voucher_no_text, "field 'textViewVoucherNo'");
        target.textViewMovementKind = (BordaTextView) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_detail_movement_kind_text, "field 'textViewMovementKind'"), R.id.fragment_asset_voucher_detail_movement_kind_text, "field 'textViewMovementKind'");
        target.textViewMovementType = (BordaTextView) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_detail_movement_type_text, "field 'textViewMovementType'"), R.id.fragment_asset_voucher_detail_movement_type_text, "field 'textViewMovementType'");
        target.textViewEnterWarehouse = (BordaTextView) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_detail_enter_warehouse_text, "field 'textViewEnterWarehouse'"), R.id.fragment_asset_voucher_detail_enter_warehouse_text, "field 'textViewEnterWarehouse'");
        target.textViewExitWarehouse = (BordaTextView) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_detail_exit_warehouse_text, "field 'textViewExitWarehouse'"), R.id.fragment_asset_voucher_detail_exit_warehouse_text, "field 'textViewExitWarehouse'");
        target.textViewFirmCode = (BordaTextView) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_detail_firm_code_text, "field 'textViewFirmCode'"), R.id.fragment_asset_voucher_detail_firm_code_text, "field 'textViewFirmCode'");
        target.cardViewCustomField = (CardView) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_detail_custom_field_card_view, "field 'cardViewCustomField'"), R.id.fragment_asset_voucher_detail_custom_field_card_view, "field 'cardViewCustomField'");
        target.recyclerViewCustomField = (BordaRecyclerView) finder.castView(finder.findRequiredView(source, R.id.fragment_asset_voucher_detail_custom_field_recycler, "field 'recyclerViewCustomField'"), R.id.fragment_asset_voucher_detail_custom_field_recycler, "field 'recyclerViewCustomField'");
        return holder;
    }

}
