/*
 * Connects LocationSearchFragment to its layout for Butter Knife. bind looks up the three fields
 * by id, casts each to its declared type, and attaches debounced click listeners that call
 * onSearchButtonClick and onReadQrButtonClick. The returned SearchFragmentUnbinder keeps both
 * clicked views, so unbind can detach their listeners and clear the fragment's fields.
 */
package com.lanvolia.handheld.location;

import android.view.View;

import butterknife.Unbinder;

import com.lanvolia.handheld.R;

public class LocationSearchFragment$$ViewBinder<T extends LocationSearchFragment> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    // The unbinder is created through the protected createUnbinder, so a subclass can supply its
    // own unbinder type.
    SearchFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the given description if the id is missing from source. castView
    // then casts the view to the field's type.
    target.editTextQr = finder.castView(
        view = finder.findRequiredView(source, R.id.fragment_location_search_qr_edit_text, "field 'editTextQr'"),
        R.id.fragment_location_search_qr_edit_text,
        "field 'editTextQr'");
    target.editTextKeyword = finder.castView(
        view = finder.findRequiredView(source, R.id.fragment_location_search_keyword_text, "field 'editTextKeyword'"),
        R.id.fragment_location_search_keyword_text,
        "field 'editTextKeyword'");
    target.buttonSearch = finder.castView(
        view = finder.findRequiredView(source, R.id.fragment_location_search_button, "field 'buttonSearch' and method 'onSearchButtonClick'"),
        R.id.fragment_location_search_button,
        "field 'buttonSearch'");
    // view still holds the search button found just above, so the same view serves as both the
    // field and the click target.
    unbinder.searchButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap calls
    // onSearchButtonClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchButtonClick();
      }
    });
    // The read-QR button has no field on the fragment. Only its view is kept, so unbind can remove
    // its listener.
    unbinder.readQrButtonView = view = finder.findRequiredView(source, R.id.fragment_location_search_read_qr_button, "method 'onReadQrButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReadQrButtonClick();
      }
    });
    return unbinder;
  }

  protected SearchFragmentUnbinder<T> createUnbinder(T target) {
    return new SearchFragmentUnbinder<>(target);
  }

  protected static class SearchFragmentUnbinder<T extends LocationSearchFragment> implements Unbinder {
    private T target;

    View searchButtonView;

    View readQrButtonView;

    protected SearchFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.editTextQr = null;
      target.editTextKeyword = null;
      target.buttonSearch = null;

      // searchButtonView and readQrButtonView are set only by a completed bind. Without one, these
      // lines throw NullPointerException.
      searchButtonView.setOnClickListener(null);
      searchButtonView = null;

      readQrButtonView.setOnClickListener(null);
      readQrButtonView = null;

      this.target = null;
    }
  }
}
