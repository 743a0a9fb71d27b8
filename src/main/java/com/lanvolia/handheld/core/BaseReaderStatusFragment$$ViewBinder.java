/*
 * Binds the reader status views of a BaseReaderStatusFragment with Butterknife. Three views go
 * into the fragment's protected fields, and the advanced text view gets a click listener that
 * calls onAdvancedButtonClick. The returned ReaderStatusHolder keeps the advanced view, which has
 * no field in the fragment, so unbind can detach its listener and null the fields.
 */
package com.lanvolia.handheld.core;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaBatteryBar;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;

public class BaseReaderStatusFragment$$ViewBinder<T extends BaseReaderStatusFragment> implements ViewBinder<T> {
   public Unbinder bind(Finder finder, final T target, Object source) {
      // Created before the lookups so the advanced view can be stored in it.
      BaseReaderStatusFragment$$ViewBinder.ReaderStatusHolder<T> unbinder = this.createHolder(target);
      target.layoutBattery = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_reader_status_battery_layout, "field 'layoutBattery'"), R.id.fragment_base_reader_status_battery_layout, "field 'layoutBattery'");
      target.batteryBar = (BordaBatteryBar)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_reader_status_battery_progress, "field 'batteryBar'"), R.id.fragment_base_reader_status_battery_progress, "field 'batteryBar'");
      target.textViewNotConnected = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_reader_status_not_connected_text, "field 'textViewNotConnected'"), R.id.fragment_base_reader_status_not_connected_text, "field 'textViewNotConnected'");
      // Only the holder keeps this view; the method name in the description appears in the error
      // if the id is absent.
      unbinder.advancedTextView = (View)finder.findRequiredView(source, R.id.fragment_base_reader_status_advanced_text, "method 'onAdvancedButtonClick'");
      unbinder.advancedTextView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View view) {
            target.onAdvancedButtonClick();
         }
      });
      return unbinder;
   }

   protected BaseReaderStatusFragment$$ViewBinder.ReaderStatusHolder<T> createHolder(T target) {
      return new BaseReaderStatusFragment$$ViewBinder.ReaderStatusHolder(target);
   }

   protected static class ReaderStatusHolder<T extends BaseReaderStatusFragment> implements Unbinder {
      View advancedTextView;
      private T fragment;

      protected ReaderStatusHolder(T fragment) {
         this.fragment = fragment;
      }

      @Override
      public void unbind() {
         // Calling unbind twice throws, since the first call nulls the fragment reference at its
         // end.
         if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
         T fragment = this.fragment;
         fragment.layoutBattery = null;
         fragment.batteryBar = null;
         fragment.textViewNotConnected = null;

         // Clearing the listener releases the anonymous listener's hold on the fragment.
         advancedTextView.setOnClickListener(null);
         advancedTextView = null;

         this.fragment = null;
      }
   }
}
