/*
 * Extends the base recycler binder, so the fragment's inherited views are bound first, then binds
 * the voucher number, movement kind and movement type text views.
 */
package com.lanvolia.handheld.assetVoucher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class AssetVoucherTransferListFragment$$ViewBinder<T extends AssetVoucherTransferListFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override
  protected AssetVoucherTransferListViewHolder<T> createHolder(T target) {
    return new AssetVoucherTransferListViewHolder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // super.bind creates its holder through the overridden createHolder, so the returned Unbinder
    // is this subclass and the cast holds.
    AssetVoucherTransferListViewHolder viewHolder = (AssetVoucherTransferListViewHolder) super.bind(finder, target, source);
    View view;
    // These text views get no listeners, so the holder needs no extra references for them.
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_voucher_no_text, "field 'textViewVoucherNo'");
    target.textViewVoucherNo = finder.castView(view, R.id.fragment_asset_voucher_transfer_voucher_no_text, "field 'textViewVoucherNo'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_movement_kind_text, "field 'textViewMovementKind'");
    target.textViewMovementKind = finder.castView(view, R.id.fragment_asset_voucher_transfer_movement_kind_text, "field 'textViewMovementKind'");
    view = finder.findRequiredView(source, R.id.fragment_asset_voucher_transfer_movement_type_text, "field 'textViewMovementType'");
    target.textViewMovementType = finder.castView(view, R.id.fragment_asset_voucher_transfer_movement_type_text, "field 'textViewMovementType'");
    return viewHolder;
  }

  /**
   * Adds no fields of its own; unbinding is left entirely to RecyclerUnbinder.
   */
  protected static class AssetVoucherTransferListViewHolder<T extends AssetVoucherTransferListFragment> extends BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T> {
    protected AssetVoucherTransferListViewHolder(T target) {
      super(target);
    }
  }
}
