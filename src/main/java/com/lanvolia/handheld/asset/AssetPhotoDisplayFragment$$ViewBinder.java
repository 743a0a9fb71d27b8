/*
 * Binds the photo display fragment's pager and page indicator by resource id into its fields, and
 * returns an unbinder that nulls them again. Each bind must be paired with exactly one unbind,
 * because a second unbind throws.
 */
package com.lanvolia.handheld.asset;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class AssetPhotoDisplayFragment$$ViewBinder<T extends AssetPhotoDisplayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is missing from the layout, the lookup fails and the quoted field name appears in
    // the error.
    view = finder.findRequiredView(source, R.id.fragment_asset_photo_display_indicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, R.id.fragment_asset_photo_display_indicator, "field 'pageIndicator'");
    view = finder.findRequiredView(source, R.id.fragment_asset_photo_display_pager, "field 'viewPagerPhotos'");
    target.viewPagerPhotos = finder.castView(view, R.id.fragment_asset_photo_display_pager, "field 'viewPagerPhotos'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends AssetPhotoDisplayFragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // This guard catches a repeated unbind; the target reference is cleared at the end of this
      // method.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.pageIndicator = null;
      target.viewPagerPhotos = null;

      this.target = null;
    }
  }
}
