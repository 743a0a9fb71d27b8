/*
 * Attaches a debounced click listener to fragment_location_write_button that calls
 * LocationWriteTagFragment.onWriteButtonClick; no fields are bound. The returned
 * WriteTagFragmentUnbinder keeps that view so unbind can remove the listener.
 */
package com.lanvolia.handheld.location;

import android.view.View;

import butterknife.Unbinder;

import com.lanvolia.handheld.R;

public class LocationWriteTagFragment$$ViewBinder<T extends LocationWriteTagFragment> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    WriteTagFragmentUnbinder<T> unbinder = createUnbinder(target);

    View view;
    unbinder.writeButtonView = view = finder.findRequiredView(source, R.id.fragment_location_write_button, "method 'onWriteButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWriteButtonClick();
      }
    });
    return unbinder;
  }

  protected WriteTagFragmentUnbinder<T> createUnbinder(T target) {
    return new WriteTagFragmentUnbinder<>(target);
  }

  protected static class WriteTagFragmentUnbinder<T extends LocationWriteTagFragment> implements Unbinder {
    private T target;

    View writeButtonView;

    protected WriteTagFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Throws on a second call, because target is cleared last, after the listener is removed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      writeButtonView.setOnClickListener(null);
      writeButtonView = null;

      this.target = null;
    }
  }
}
