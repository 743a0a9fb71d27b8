// Stand-in for MPAndroidChart's OnChartValueSelectedListener (no registry here serves MPAndroidChart).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a touch selects an entry of the chart, or touches no entry. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
