package com.lanvolia.handheld.location;

import android.view.View;

import butterknife.Unbinder;

import com.lanvolia.handheld.R;

public class LocationWriteTagFragment$$ViewBinder<T extends LocationWriteTagFragment> implements butterknife.a.c_2<T> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, final T target, Object source) {
    WriteTagFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // The write button is bound only for its click; the fragment has no field for it.
    unbinder.writeButtonView = view = finder.a(source, R.id.fragment_location_write_button, "method 'onWriteButtonClick'");
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View view) {
        target.onWriteButtonClick();
      }
    });
    return unbinder;
  }

  protected WriteTagFragmentUnbinder<T> createUnbinder(T target) {
    return new WriteTagFragmentUnbinder<>(target);
  }

  /**
   * Keeps the target and the wired write button view.
   */
  protected static class WriteTagFragmentUnbinder<T extends LocationWriteTagFragment> implements Unbinder {
    private T target;

    View writeButtonView;

    protected WriteTagFragmentUnbinder(T target) {
      this.target = target;
    }
  }
}
