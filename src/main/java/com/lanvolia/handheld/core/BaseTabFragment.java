/*
 * Hosts child fragments in a ViewPager, one page per entry of the map from createTabFragments,
 * with the entry keys as titles. setupViews builds a FragmentPagerAdapter over that map. When
 * shouldShowTabs is true, it also adds one tab per key and links tabs and pager both ways: swipes
 * update the tabs through TabLayoutOnPageChangeListener, and tab taps reach onTabSelected, which
 * moves the pager. The map is created on first use and cached.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvolia.core.codec.SetUtils;
import com.lanvolia.handheld.R;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

public abstract class BaseTabFragment<TController extends AppView> extends BordaFragment<TController>
    implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

  @BindView(R.id.fragment_base_tab_layout)
  protected TabLayout tabLayout;
  @BindView(R.id.fragment_base_tab_pager)
  protected ViewPager viewPager;

  /**
   * Maps titles to fragments; insertion order of the LinkedHashMap fixes both tab order and page
   * order.
   */
  private LinkedHashMap<String, androidx.fragment.app.Fragment> tabFragments;

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    viewPager.setCurrentItem(tab.getPosition());
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  protected boolean shouldShowTabs() {
    return true;
  }

  protected LinkedHashMap<String, androidx.fragment.app.Fragment> getTabFragments() {
    if (tabFragments == null)
      tabFragments = createTabFragments();
    return tabFragments;
  }

  protected abstract LinkedHashMap<String, androidx.fragment.app.Fragment> createTabFragments();

  /**
   * Reads tabFragments directly, so getTabFragments or setupViews must have run first; index 0
   * returns the first inserted title.
   */
  protected String getTabTitle(int index) {
    return SetUtils.elementAt(tabFragments.keySet(), index);
  }

  @Override
  protected void setupViews() {
    final LinkedHashMap<String, androidx.fragment.app.Fragment> fragments = getTabFragments();
    androidx.fragment.app.FragmentPagerAdapter pagerAdapter = new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager()) {
      private androidx.fragment.app.Fragment[] pages;

      @Override
      public int getCount() {
        return fragments.size();
      }

      @Override
      public androidx.fragment.app.Fragment getItem(int index) {
        // Pages are taken once from the map, in insertion order
        if (pages == null) {
          pages = new androidx.fragment.app.Fragment[fragments.size()];
          pages = fragments.values().toArray(pages);
        }
        return pages[index];
      }
    };

    if (!shouldShowTabs()) {
      tabLayout.setVisibility(View.GONE);
    } else {
      for (String tabTitle : fragments.keySet()) {
        tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
      }
      viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
      tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
      tabLayout.setOnTabSelectedListener(this);
    }
    viewPager.addOnPageChangeListener(this);
    viewPager.setAdapter(pagerAdapter);

    this.tabFragments = fragments;
  }
}
