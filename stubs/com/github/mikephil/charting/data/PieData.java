// Stand-in for MPAndroidChart's PieData (no registry here serves MPAndroidChart).
package com.github.mikephil.charting.data;

/** What a PieChart shows: one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
