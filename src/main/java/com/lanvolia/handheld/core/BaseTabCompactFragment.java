/*
 * Tab fragment variant that hides the tab strip and shows a circle page indicator under the pager
 * instead.
 */
package com.lanvolia.handheld.core;

import butterknife.BindView;

import com.lanvolia.handheld.R;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class BaseTabCompactFragment<TController extends AppView> extends BaseTabFragment<TController> {

  @BindView(R.id.fragment_base_tab_compact_indicator)
  protected CirclePageIndicator pageIndicator;

  @Override
  protected boolean shouldShowTabs() {
    return false;
  }

  @Override
  protected void setupViews() {
    super.setupViews();
    // Called after super.setupViews, so the pager already has its adapter when the indicator
    // attaches to it.
    pageIndicator.setViewPager(viewPager);
  }
}
