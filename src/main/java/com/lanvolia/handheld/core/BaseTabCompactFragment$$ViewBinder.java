/*
 * Extends the tab binder to also bind the page indicator of a BaseTabCompactFragment. The cast of
 * super.bind's result to CompactUnbinder holds because the parent bind builds its unbinder through
 * createUnbinder, which is overridden here. unbind clears the parent fields first, then
 * pageIndicator.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import butterknife.Unbinder;

import com.lanvolia.handheld.R;
import com.viewpagerindicator.CirclePageIndicator;

public class BaseTabCompactFragment$$ViewBinder<T extends BaseTabCompactFragment>
    extends BaseTabFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    CompactUnbinder<T> unbinder = (CompactUnbinder<T>)super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_base_tab_compact_indicator, "field 'pageIndicator'");
    target.pageIndicator = (CirclePageIndicator) finder.castView(view, R.id.fragment_base_tab_compact_indicator, "field 'pageIndicator'");

    return unbinder;
  }

  @Override
  protected CompactUnbinder<T> createUnbinder(T target) {
    return new CompactUnbinder<>(target);
  }

  protected static class CompactUnbinder<T extends BaseTabCompactFragment> extends TabUnbinder<T> {
    private T target;

    protected CompactUnbinder(T target) {
      super(target);
      this.target = target;
    }

    @Override
    public void unbind() {
      // super.unbind throws once bindings are cleared, so a second call never reaches the lines
      // below.
      super.unbind();
      target.pageIndicator = null;
      this.target = null;
    }
  }
}
