// Stand-in for MPAndroidChart's PieDataSet (no registry here serves MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie with their colours (reused in turn when there are fewer colours than slices). */
public class PieDataSet {
    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float sliceSpace;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Gap between neighbouring slices, in dp. */
    public void setSliceSpace(float space) {
        this.sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
