/*
 * Turns a list of ChartSlice objects into PieData for the MPAndroidChart library. Slices with a
 * value of zero or less are left out. Each remaining slice adds one entry and its color in the
 * same order, and the data set is styled with no drawn values and 3-pixel gaps between slices.
 */
package com.lanvolia.handheld.provider.chart;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public final class PieChartBuilder {

   public static PieData buildPieData(List<ChartSlice> slices) {
      // Uses an empty string as the data set label.
      return buildLabeledPieData(slices, "");
   }

   public static PieData buildLabeledPieData(List<ChartSlice> slices, String label){
      ArrayList<Integer> colors = new ArrayList<>(slices.size());
      ArrayList<PieEntry> values = new ArrayList<>(slices.size());

      for (ChartSlice slice : slices){
         // A color is added only when its entry is added, which keeps the two lists index-aligned.
         // For example, values 5, 0, 2 give two entries and two colors.
         if (slice.getValue() > 0){
            PieEntry dataPoint = new PieEntry(slice.getValue(), slice.getDisplayLabel());
            // The slice's index is stored as the entry's data, so a chart entry can be matched
            // back to the slice it came from.
            dataPoint.setData(slice.getIndex());
            colors.add(slice.getColor());
            values.add(dataPoint);
         }
      }

      PieDataSet dataSet = new PieDataSet(values, label);
      PieData pieData = new PieData(dataSet);
      dataSet.setDrawValues(false);
      dataSet.setColors(colors);
      dataSet.setSliceSpace(3f);
      return pieData;
   }
}
