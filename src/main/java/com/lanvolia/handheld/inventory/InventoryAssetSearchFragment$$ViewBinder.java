/*
 * Binds the search fragment's keyword field and search button, and wires button clicks to
 * onSearchButtonClick through a debouncing listener that drops rapid repeat clicks. The returned
 * holder keeps the button view so that unbind can detach that listener and null both fields; it
 * can be unbound only once.
 */
package com.lanvolia.handheld.inventory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class InventoryAssetSearchFragment$$ViewBinder<T extends InventoryAssetSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AssetSearchBindingHolder<T> unbinder = createHolder(target);

    View view;
    // One lookup serves both the field and the click method, so the description names both in a
    // missing-view error.
    view = finder.findRequiredView(source, R.id.fragment_inventory_asset_search_button, "field 'buttonSearch' and method 'onSearchButtonClick'");
    target.buttonSearch = finder.castView(view, R.id.fragment_inventory_asset_search_button, "field 'buttonSearch'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchButtonClick();
      }
    });

    target.textViewKeyword = finder.castView(finder.findRequiredView(source, R.id.fragment_inventory_asset_search_keyword_text, "field 'textViewKeyword'"), R.id.fragment_inventory_asset_search_keyword_text, "field 'textViewKeyword'");

    return unbinder;
  }

  protected AssetSearchBindingHolder<T> createHolder(T target) {
    return new AssetSearchBindingHolder<T>(target);
  }

  protected static class AssetSearchBindingHolder<T extends InventoryAssetSearchFragment>
      implements Unbinder
  {
    private T target;

    View buttonView;

    protected AssetSearchBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target marks a holder already unbound, so a second call throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.buttonSearch = null;
      target.textViewKeyword = null;

      buttonView.setOnClickListener(null);
      buttonView = null;

      this.target = null;
    }

  }
}
