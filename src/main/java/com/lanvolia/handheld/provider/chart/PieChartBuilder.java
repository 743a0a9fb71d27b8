package com.lanvolia.handheld.provider.chart;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.c.i;

import java.util.ArrayList;
import java.util.List;

public final class PieChartBuilder {

   /**
    * Same as buildLabeledPieData with an empty data set label.
    */
   public static g buildPieData(List<ChartSlice> slices) {
      return buildLabeledPieData(slices, "");
   }

   public static g buildLabeledPieData(List<ChartSlice> slices, String label){
      ArrayList<Integer> colors = new ArrayList<>(slices.size());
      ArrayList<i> values = new ArrayList<>(slices.size());

      // Only slices with a positive value are kept. The color is added in the same step, so colors
      // and values keep the same order and length.
      for (ChartSlice slice : slices){
         if (slice.getValue() > 0){
            i dataPoint = new i(slice.getValue(), slice.getDisplayLabel());
            dataPoint.b(slice.getIndex());
            colors.add(slice.getColor());
            values.add(dataPoint);
         }
      }

      h dataSet = new h(values, label);
      g pieData = new g(dataSet);
      dataSet.a(false);
      dataSet.a(colors);
      dataSet.b(3f);
      return pieData;
   }
}
