/*
 * Binds the tab layout and view pager of a BaseTabFragment and returns an unbinder that clears
 * them again. bind looks up each required view by id, casts it to the field's type and stores it
 * on the target. TabUnbinder.unbind nulls both fields and then drops its own target, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.lanvolia.handheld.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds tabLayout and viewPager; subclass binders extend this and chain through super.bind.
 */
public class BaseTabFragment$$ViewBinder<T extends BaseTabFragment> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    // The unbinder is built through createUnbinder so subclasses can supply their own type and
    // cast it back after super.bind.
    TabUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_base_tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.fragment_base_tab_layout, "field 'tabLayout'");

    view = (View) finder.findRequiredView(source, R.id.fragment_base_tab_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.fragment_base_tab_pager, "field 'viewPager'");

    return unbinder;
  }

  protected TabUnbinder<T> createUnbinder(T target) {
    return new TabUnbinder<>(target);
  }

  public static class TabUnbinder<T extends BaseTabFragment> implements Unbinder {
    private T target;

    protected TabUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Because target is set to null at the end of unbind, this check is what catches a repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.tabLayout = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
