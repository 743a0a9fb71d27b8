/*
 * Binds the inventory detail screen's status card, note text, status icon and status text onto the
 * fragment after the base detail binder has bound the shared views. The holder it returns comes
 * from super.bind, and createHolder supplies a holder type specific to this fragment so that the
 * cast in bind has a matching type.
 */
package com.lanvolia.handheld.inventory;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseAssetDetailFragment$$ViewBinder;

public class InventoryAssetDetailFragment$$ViewBinder<T extends InventoryAssetDetailFragment> extends BaseAssetDetailFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast needs super.bind to hand back an AssetDetailBindingHolder; the override of
    // createHolder below produces that type.
    AssetDetailBindingHolder<T> unbinder = (AssetDetailBindingHolder<T>) super.bind(finder, target, source);


    // Each required lookup passes the field name, so a missing view fails with a message naming
    // it, and castView checks the view against the field's type.
    target.cardViewAssetStatus = finder.castView(finder.findRequiredView(source, R.id.fragment_inventory_asset_detail_status_card, "field 'cardViewAssetStatus'"), R.id.fragment_inventory_asset_detail_status_card, "field 'cardViewAssetStatus'");

    target.textViewNote = finder.castView(finder.findRequiredView(source, R.id.fragment_inventory_asset_detail_asset_note, "field 'textViewNote'"), R.id.fragment_inventory_asset_detail_asset_note, "field 'textViewNote'");

    target.imageViewAssetStatusIcon = finder.castView(finder.findRequiredView(source, R.id.fragment_inventory_asset_detail_asset_status_image, "field 'imageViewAssetStatusIcon'"), R.id.fragment_inventory_asset_detail_asset_status_image, "field 'imageViewAssetStatusIcon'");

    target.textViewAssetStatusText = finder.castView(finder.findRequiredView(source, R.id.fragment_inventory_asset_detail_asset_status_text, "field 'textViewAssetStatusText'"), R.id.fragment_inventory_asset_detail_asset_status_text, "field 'textViewAssetStatusText'");

    return unbinder;
  }

  @Override
  protected AssetDetailBindingHolder<T> createHolder(T target) {
    return new AssetDetailBindingHolder<>(target);
  }

  protected static class AssetDetailBindingHolder<T extends InventoryAssetDetailFragment> extends BaseAssetDetailFragment$$ViewBinder.AssetDetailHolder<T> {
    protected AssetDetailBindingHolder(T target) {
      super(target);
    }
  }
}
