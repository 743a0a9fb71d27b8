/*
 * Binds the four views of a BaseRecyclerFragment with Butterknife: title text, item recycler,
 * empty-state text and divider go into the fragment's protected fields. bind returns a
 * RecyclerUnbinder that later nulls them. No click listeners are set, so the unbinder needs only
 * the fragment reference.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaRecyclerView;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;

public class BaseRecyclerFragment$$ViewBinder<T extends BaseRecyclerFragment> implements ViewBinder<T> {
   public Unbinder bind(Finder finder, T target, Object source) {
      BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T> unbinder = this.createHolder(target);
      target.textViewTitle = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_recycler_title_text, "field 'textViewTitle'"), R.id.fragment_base_recycler_title_text, "field 'textViewTitle'");
      target.recyclerViewItems = (BordaRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_recycler_item_recycler, "field 'recyclerViewItems'"), R.id.fragment_base_recycler_item_recycler, "field 'recyclerViewItems'");
      target.textViewEmpty = (BordaTextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_base_recycler_no_data_text, "field 'textViewEmpty'"), R.id.fragment_base_recycler_no_data_text, "field 'textViewEmpty'");
      // The divider is used as a plain View, so it is found but not cast.
      target.viewDivider = (View)finder.findRequiredView(source, R.id.fragment_base_recycler_dividier, "field 'viewDivider'");
      return unbinder;
   }

   protected BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder<T> createHolder(T target) {
      return new BaseRecyclerFragment$$ViewBinder.RecyclerUnbinder(target);
   }

   public static class RecyclerUnbinder<T extends BaseRecyclerFragment> implements Unbinder {
      private T fragment;

      protected RecyclerUnbinder(T fragment) {
         this.fragment = fragment;
      }

      @Override
      public void unbind() {
         // A second unbind throws because the first one nulls the fragment reference.
         if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
         T fragment = this.fragment;
         // All four fields set in bind are cleared here; a field added to bind must be added to
         // this list too.
         fragment.textViewTitle = null;
         fragment.recyclerViewItems = null;
         fragment.textViewEmpty = null;
         fragment.viewDivider = null;

         this.fragment = null;
      }
   }
}
