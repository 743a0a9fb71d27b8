package com.lanvolia.handheld.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvolia.core.codec.SetUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

/**
 * Shows one page per entry of createTabFragments. Keys are tab titles, and insertion order sets
 * both tab and page order.
 */
public abstract class BaseTabFragment<TController extends BaseController> extends BordaFragment<TController>
    implements ViewPager.f, TabLayout.OnTabSelectedListener {

  @BindView
  protected TabLayout tabLayout;
  @BindView
  protected ViewPager viewPager;

  private LinkedHashMap<String, androidx.e.a.d_2> tabFragments;

  @Override
  public void a_(int position) {
  }

  @Override
  public void a(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void a(TabLayout.Tab tab) {
    viewPager.setCurrentItem(tab.c());
  }

  @Override
  public void b(TabLayout.Tab tab) {
  }

  @Override
  public void c(TabLayout.Tab tab) {
  }

  @Override
  public void b(int state) {
  }

  protected boolean shouldShowTabs() {
    return true;
  }

  /**
   * The map is created once; later calls return the same map.
   */
  protected LinkedHashMap<String, androidx.e.a.d_2> getTabFragments() {
    if (tabFragments == null)
      tabFragments = createTabFragments();
    return tabFragments;
  }

  protected abstract LinkedHashMap<String, androidx.e.a.d_2> createTabFragments();

  /**
   * The index counts keys in insertion order, the same order the pages use.
   */
  protected String getTabTitle(int index) {
    return SetUtils.elementAt(tabFragments.keySet(), index);
  }

  @Override
  protected void setupViews() {
    final LinkedHashMap<String, androidx.e.a.d_2> fragments = getTabFragments();
    androidx.e.a.n pagerAdapter = new androidx.e.a.n(q()) {
      private androidx.e.a.d_2[] pages;

      @Override
      public int b() {
        return fragments.size();
      }

      @Override
      public androidx.e.a.d_2 a(int index) {
        // Pages are taken once from the map, in insertion order
        if (pages == null) {
          // The array is sized to the map, so toArray fills this array instead of allocating
          // another.
          pages = new androidx.e.a.d_2[fragments.size()];
          pages = fragments.values().toArray(pages);
        }
        return pages[index];
      }
    };

    // With tabs hidden, neither tab selection nor pager-to-tab syncing is wired.
    if (!shouldShowTabs()) {
      tabLayout.setVisibility(View.GONE);
    } else {
      for (String tabTitle : fragments.keySet()) {
        tabLayout.a(tabLayout.a().a(tabTitle));
      }
      viewPager.a(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
      tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
      tabLayout.setOnTabSelectedListener(this);
    }
    // This fragment receives page changes whether or not tabs are shown.
    viewPager.a(this);
    viewPager.setAdapter(pagerAdapter);

    this.tabFragments = fragments;
  }
}
