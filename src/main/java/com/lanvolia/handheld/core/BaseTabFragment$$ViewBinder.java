package com.lanvolia.handheld.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.lanvolia.handheld.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds tabLayout and viewPager; subclass binders extend this and chain through super.a.
 */
public class BaseTabFragment$$ViewBinder<T extends BaseTabFragment> implements butterknife.a.c_2<T> {
  @Override public Unbinder a(butterknife.a.b_2 finder, T target, Object source) {
    // The unbinder is built through createUnbinder so subclasses can supply their own type and
    // cast it back after super.a.
    TabUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = (View) finder.a(source, R.id.fragment_base_tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.a(view, R.id.fragment_base_tab_layout, "field 'tabLayout'");

    view = (View) finder.a(source, R.id.fragment_base_tab_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.a(view, R.id.fragment_base_tab_pager, "field 'viewPager'");

    return unbinder;
  }

  protected TabUnbinder<T> createUnbinder(T target) {
    return new TabUnbinder<>(target);
  }

  /**
   * Holds only the target reference.
   */
  public static class TabUnbinder<T extends BaseTabFragment> implements Unbinder {
    private T target;

    protected TabUnbinder(T target) {
      this.target = target;
    }
  }
}
