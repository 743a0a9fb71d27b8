/*
 * Row comparing one location's planned asset count with the assets found for a category, brand and
 * model. It holds a pie chart and a summary text. Chart styling is set once in the constructor.
 * Each bind rebuilds the pie data from the counts and writes found/planned as text.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.LocationAssetCount;
import com.lanvolia.handheld.provider.chart.ChartSlice;
import com.lanvolia.handheld.provider.chart.PieChartBuilder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;

import java.util.ArrayList;
import java.util.List;

public class LocationAssetPlanHolder extends ItemViewHolder {

    private BordaTextView summaryText;
    private PieChart chart;

    private BordaTextView categoryText;
    private BordaTextView brandText;
    private BordaTextView modelText;

    public LocationAssetPlanHolder(View itemView) {
        super(itemView);

        // An empty Description replaces the chart's default description text.
        Description description = new Description();
        description.setText("");

        chart = (PieChart) itemView.findViewById(R.id.layout_entity_location_asset_plan_chart_summary);
        summaryText = (BordaTextView) itemView.findViewById(R.id.layout_entity_location_asset_plan_text_summary);


        categoryText = (BordaTextView) itemView.findViewById(R.id.layout_entity_location_asset_plan_category_name_text);
        brandText = (BordaTextView) itemView.findViewById(R.id.layout_entity_location_asset_plan_brand_name_text);
        modelText = (BordaTextView) itemView.findViewById(R.id.layout_entity_location_asset_plan_model_name_text);

        chart.setRotationEnabled(false);
        // A hole radius of 90 percent of the pie radius draws the chart as a thin ring.
        chart.setHoleRadius(90);
        chart.setDrawEntryLabels(false);
        chart.setDescription(description);
        // Passing null clears any highlighted slice.
        chart.highlightValues(null);

        chart.getLegend().setEnabled(false);

    }

    private void updateChart(LocationAssetCount item){

        List<ChartSlice> slices = new ArrayList<>();

        // Found assets are the actual count plus the set count. Example: planned 10, actual 7 and
        // set 5 give 12 found, so outstanding -2 clamps to 0, excess is 2 and counted is 10. With
        // planned 10 and 6 found, outstanding is 4, excess is 0 and counted is 6.
        int plannedCount = item.plannedAssetCount;
        int actualCount = item.actualAssetCount + item.setAssetCount;

        int outstanding = plannedCount - actualCount;
        int excess = actualCount - plannedCount;

        if(outstanding < 0){
            outstanding = 0;
        }

        if(excess < 0){
            excess = 0;
        }

        // Subtracting the excess caps the green slice at the planned count. The three slices
        // therefore sum to the larger of planned and found, e.g. 10 + 2 + 0 = 12.
        int counted = actualCount - excess;

        slices.add(new ChartSlice(0, "", counted, resolveColor(R.color.colorGreen)));
        slices.add(new ChartSlice(1, "", excess, resolveColor(R.color.colorGreenDark)));
        slices.add(new ChartSlice(1, "", outstanding, resolveColor(R.color.colorRed)));

        chart.setData(PieChartBuilder.buildPieData(slices));

        chart.invalidate();
    }

    private int resolveColor(int color){
        // Resources.getColor(int) resolves the color without applying a theme.
        return itemView.getResources().getColor(color);
    }

    protected void showPlan(LocationAssetCount item){

        updateChart(item);
        // Uses the same found total as the chart, so it reads for example 12/10 when the location
        // holds more than planned.
        summaryText.setText(String.format("%1$d/%2$d", item.actualAssetCount + item.setAssetCount, item.plannedAssetCount));

        categoryText.setText(item.categoryName);
        brandText.setText(item.brandName);
        modelText.setText(item.modelName);
    }

    @Override
    protected void onBindItem(Object item) {
        LocationAssetCount assetCount = (LocationAssetCount) item;
        showPlan(assetCount);
    }
}
