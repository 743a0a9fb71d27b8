/*
 * Binds the dashboard home fragment's views by id on top of the base recycler binding. It looks up
 * the greeting, username and barcode views and stores them in the fragment's fields. It also wires
 * the search button to onAssetSearchButtonClick. The search button is kept in the returned holder,
 * which extends the base recycler unbinder.
 */
package com.lanvolia.handheld.dashboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class DashboardHomeFragment$$ViewBinder<T extends DashboardHomeFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on the base bind returning the holder built by createHolder, which is
    // overridden below.
    Holder<T> holder = (Holder<T>)super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view has another
    // type, so a layout change breaks binding at once.
    view = finder.findRequiredView(source, R.id.fragment_dashboard_home_greeting_text, "field 'textViewGreeting'");
    target.textViewGreeting = (BordaTextView) finder.castView(view, R.id.fragment_dashboard_home_greeting_text, "field 'textViewGreeting'");
    view = finder.findRequiredView(source, R.id.fragment_dashboard_home_username_text, "field 'textViewUsername'");
    target.textViewUsername = (BordaTextView) finder.castView(view, R.id.fragment_dashboard_home_username_text, "field 'textViewUsername'");
    view = finder.findRequiredView(source, R.id.fragment_dashboard_search_asset_text, "field 'floatEditTextBarcode'");
    target.floatEditTextBarcode = (BordaFloatEditText) finder.castView(view, R.id.fragment_dashboard_search_asset_text, "field 'floatEditTextBarcode'");
    view = finder.findRequiredView(source, R.id.fragment_dashboard_search_asset_button, "method 'onAssetSearchButtonClick'");
    holder.searchButton = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAssetSearchButtonClick();
      }
    });

    return holder;
  }

  @Override protected Holder<T> createHolder(T target) {
    return new Holder<T>(target);
  }

  protected static class Holder<T extends DashboardHomeFragment> extends BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T> {
    View searchButton;

    protected Holder(T target) {
      super(target);
    }
  }
}
