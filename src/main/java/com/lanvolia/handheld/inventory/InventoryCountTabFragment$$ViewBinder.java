/*
 * Extends the base tab binder to bind the still-counting card after the base bindings, returning
 * the holder from super.bind.
 */
package com.lanvolia.handheld.inventory;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseTabFragment$$ViewBinder;

public class InventoryCountTabFragment$$ViewBinder<T extends InventoryCountTabFragment> extends BaseTabFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast needs the base binder to return a CountTabBindingHolder, which createUnbinder below
    // produces.
    CountTabBindingHolder<T> unbinder = (CountTabBindingHolder<T>) super.bind(finder, target, source);


    target.cardViewStillCounting = finder.castView(finder.findRequiredView(source, R.id.fragment_inventory_count_tab_still_counting_card, "field 'cardViewStillCounting'"), R.id.fragment_inventory_count_tab_still_counting_card, "field 'cardViewStillCounting'");

    return unbinder;
  }

  @Override
  protected CountTabBindingHolder<T> createUnbinder(T target) {
    return new CountTabBindingHolder<>(target);
  }

  /**
   * Adds nothing to the base unbinder; it gives createUnbinder and the cast a type specific to
   * this fragment.
   */
  protected static class CountTabBindingHolder<T extends InventoryCountTabFragment> extends BaseTabFragment$$ViewBinder.TabUnbinder<T> {
    protected CountTabBindingHolder(T target) {
      super(target);
    }
  }
}
