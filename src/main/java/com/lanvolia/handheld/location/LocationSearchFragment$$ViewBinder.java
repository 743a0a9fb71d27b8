package com.lanvolia.handheld.location;

import android.view.View;

import butterknife.Unbinder;

import com.lanvolia.handheld.R;

public class LocationSearchFragment$$ViewBinder<T extends LocationSearchFragment> implements butterknife.a.c_2<T> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, final T target, Object source) {
    SearchFragmentUnbinder<T> unbinder = createUnbinder(target);

    // Reused for every lookup. After the third lookup it holds the search button view, which is
    // stored and wired below.
    View view;
    target.editTextQr = finder.a(
        view = finder.a(source, R.id.fragment_location_search_qr_edit_text, "field 'editTextQr'"),
        R.id.fragment_location_search_qr_edit_text,
        "field 'editTextQr'");
    target.editTextKeyword = finder.a(
        view = finder.a(source, R.id.fragment_location_search_keyword_text, "field 'editTextKeyword'"),
        R.id.fragment_location_search_keyword_text,
        "field 'editTextKeyword'");
    target.buttonSearch = finder.a(
        view = finder.a(source, R.id.fragment_location_search_button, "field 'buttonSearch' and method 'onSearchButtonClick'"),
        R.id.fragment_location_search_button,
        "field 'buttonSearch'");
    unbinder.searchButtonView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onSearchButtonClick();
      }
    });
    // The read-QR button is bound only for its click; the fragment has no field for it.
    unbinder.readQrButtonView = view = finder.a(source, R.id.fragment_location_search_read_qr_button, "method 'onReadQrButtonClick'");
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onReadQrButtonClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder type.
   */
  protected SearchFragmentUnbinder<T> createUnbinder(T target) {
    return new SearchFragmentUnbinder<>(target);
  }

  /**
   * Keeps the target and the views that were given click listeners.
   */
  protected static class SearchFragmentUnbinder<T extends LocationSearchFragment> implements Unbinder {
    private T target;

    View searchButtonView;

    View readQrButtonView;

    protected SearchFragmentUnbinder(T target) {
      this.target = target;
    }
  }
}
