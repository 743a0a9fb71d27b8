/*
 * Holds one pie chart slice: its position index, label, numeric value and color. PieChartBuilder
 * reads these to build chart entries, and the value also appears in the display label.
 */
package com.lanvolia.handheld.provider.chart;

public class ChartSlice {
   private int index;
   private String label;
   private float value;
   private int color;

   public ChartSlice(int index, String label, float value, int color) {
      this.index = index;
      this.label = label;
      this.value = value;
      this.color = color;
   }

   public int getIndex() {
      return index;
   }

   public String getDisplayLabel() {
      // The value is cast to int, which drops the fraction. For example, label "Lost" with 3.7f
      // gives "Lost (3)".
      return String.format("%s (%s)", label, (int)value);
   }

   public float getValue() {
      return value;
   }

   public int getColor() {
      return color;
   }
}
