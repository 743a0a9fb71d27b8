/*
 * Binds AuthSplashFragment's icon, logo and loading spinner fields to their layout ids, each
 * through findRequiredView and castView. No listener is attached, so the Binding keeps no view.
 * unbind nulls the three fields and may run once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.lanvolia.handheld.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class AuthSplashFragment$$ViewBinder<T extends AuthSplashFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Binding<T> binding = createBinding(target);
    View view;
    target.imageViewIcon = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_splash_icon_image, "field 'imageViewIcon'"), R.id.fragment_auth_splash_icon_image, "field 'imageViewIcon'");
    target.imageViewLogo = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_splash_logo_image, "field 'imageViewLogo'"), R.id.fragment_auth_splash_logo_image, "field 'imageViewLogo'");
    target.spinKitViewLoading = finder.castView(view = finder.findRequiredView(source, R.id.fragment_auth_splash_loading_spin_kit_view, "field 'spinKitViewLoading'"), R.id.fragment_auth_splash_loading_spin_kit_view, "field 'spinKitViewLoading'");

    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends AuthSplashFragment> implements Unbinder {
    private T target;

    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.imageViewIcon = null;
      target.imageViewLogo = null;
      target.spinKitViewLoading = null;

      this.target = null;
    }
  }
}
