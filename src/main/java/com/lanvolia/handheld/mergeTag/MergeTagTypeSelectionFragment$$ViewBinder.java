/*
 * Wires the two merge type buttons of MergeTagTypeSelectionFragment to its click methods with
 * ButterKnife, each through a debouncing listener. The returned Holder keeps both buttons so that
 * unbind can remove their listeners, and a second unbind throws.
 */
package com.lanvolia.handheld.mergeTag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.handheld.R;

public class MergeTagTypeSelectionFragment$$ViewBinder<T extends MergeTagTypeSelectionFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MergeTagTypeSelectionFragment$$ViewBinder.Holder<T> holder = createHolder(target);
    View view;
    // Both buttons are required views, so a layout missing either id fails at bind time.
    view = finder.findRequiredView(source, R.id.fragment_merge_tag_type_selection_rfid_button, "method 'onTypeRfidButtonClick'");
    holder.rfidButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeRfidButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_merge_tag_type_selection_rfid_with_lh_button, "method 'onTypeRfidWithLhButtonClick'");
    holder.rfidWithLhButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeRfidWithLhButtonClick();
      }
    });
    return holder;
  }

  protected Holder<T> createHolder(T target) {
    return new Holder<>(target);
  }

  /**
   * Keeps both buttons only to clear their listeners later, since those listeners capture the
   * fragment.
   */
  protected static class Holder<T extends MergeTagTypeSelectionFragment> implements Unbinder {
    private T target;
    View rfidButton;
    View rfidWithLhButton;

    protected Holder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      rfidButton.setOnClickListener(null);
      rfidButton = null;

      rfidWithLhButton.setOnClickListener(null);
      rfidWithLhButton = null;
      this.target = null;
    }
  }
}
