/*
 * Binds InventorySummaryFragment's legend list and pie chart fields from the inflated layout by
 * view id, and returns an unbinder that clears them again. bind first looks up each view as
 * required, then casts it to the field's type. The unbinder keeps the target only until unbind
 * runs.
 */
package com.lanvolia.handheld.inventory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaRecyclerView;
import com.lanvolia.handheld.R;
import com.github.mikephil.charting.charts.PieChart;

public class InventorySummaryFragment$$ViewBinder<T extends InventorySummaryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // With Butter Knife, findRequiredView throws when the id is missing. The quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.fragment_inventory_summary_legend_recycler, "field 'recyclerViewLegend'");
    target.recyclerViewLegend = finder.castView(view, R.id.fragment_inventory_summary_legend_recycler, "field 'recyclerViewLegend'");
    view = finder.findRequiredView(source, R.id.fragment_inventory_summary_chart, "field 'pieChartSummary'");
    target.pieChartSummary = finder.castView(view, R.id.fragment_inventory_summary_chart, "field 'pieChartSummary'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own unbinder for the same target.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends InventorySummaryFragment> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Clearing the target below makes a second unbind throw instead of touching the fragment
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;
      target.recyclerViewLegend = null;
      target.pieChartSummary = null;

      this.target = null;
    }

  }
}
