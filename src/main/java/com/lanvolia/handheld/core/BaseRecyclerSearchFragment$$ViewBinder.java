/*
 * Binds the search keyword field and search button of a BaseRecyclerSearchFragment on top of the
 * parent binder's bindings, and routes button clicks to onSearchButtonClick. bind first runs
 * super.bind and casts the result to SearchUnbinder, so the cast holds only when that object came
 * from the createHolder override here. SearchUnbinder.unbind clears the parent's bindings first,
 * then the click listener and the two fields.
 */
package com.lanvolia.handheld.core;

import android.view.View;

import butterknife.Unbinder;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;

public class BaseRecyclerSearchFragment$$ViewBinder<T extends BaseRecyclerSearchFragment>
    extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    SearchUnbinder<T> unbinder = (SearchUnbinder<T>)super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_base_recycler_search_keyword_edit_text, "field 'editTextKeyword'");
    target.editTextKeyword = (BordaFloatEditText) finder.castView(view, R.id.fragment_base_recycler_search_keyword_edit_text, "field 'editTextKeyword'");

    view = (View) finder.findRequiredView(source, R.id.fragment_base_recycler_search_button, "field 'searchButton' and method 'onSearchButtonClick'");
    target.searchButton = (BordaButton) finder.castView(view, R.id.fragment_base_recycler_search_button, "field 'searchButton'");
    unbinder.buttonView = view;
    // The debouncing listener forwards each accepted click to onSearchButtonClick; target is
    // declared final so this anonymous class can capture it.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchButtonClick();
      }
    });

    return unbinder;
  }

  @Override
  protected SearchUnbinder<T> createHolder(T target) {
    return new SearchUnbinder<>(target);
  }

  protected static class SearchUnbinder<T extends BaseRecyclerSearchFragment> extends RecyclerUnbinder<T> {
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    View buttonView;

    private T target;

    protected SearchUnbinder(T target) {
      super(target);
      this.target = target;
    }

    @Override
    public void unbind() {
      super.unbind();
      buttonView.setOnClickListener(null);
      buttonView = null;
      target.editTextKeyword = null;
      target.searchButton = null;
      this.target = null;
    }
  }
}
