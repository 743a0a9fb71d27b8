/*
 * Abstract pie chart summary. Subclasses supply the legend slices, the summary type and the assets
 * behind a slice index. setupViews keeps only slices with a positive value and feeds them to both
 * the chart and a legend list. Chart selection and legend taps both end in openAssetList, which
 * loads the assets for the slice index and hands them to the controller with the summary type.
 * Clearing the chart selection asks the controller to close the asset list.
 */
package com.lanvolia.handheld.inventory;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaRecyclerView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.provider.chart.ChartSlice;
import com.lanvolia.handheld.provider.chart.PieChartBuilder;
import com.lanvolia.handheld.ui.entity.ChartEntryHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class InventorySummaryFragment<TController extends InventorySummaryBaseView>
    extends BordaFragment<TController> implements OnChartValueSelectedListener {
    @BindView(R.id.fragment_inventory_summary_chart)
    protected PieChart pieChartSummary;

    @BindView(R.id.fragment_inventory_summary_legend_recycler)
    protected BordaRecyclerView recyclerViewLegend;

    protected abstract List<ChartSlice> getLegendEntries();

    protected abstract InventorySummaryBaseView.SummaryType getSummaryType();

    /**
     * Keeps only slices whose value is above zero. For example, values 4, 0 and 2 give two slices.
     * Each slice keeps its own index, so a slice's list position can differ from that index.
     */
    protected List<ChartSlice> getNonZeroEntries() {
        List<ChartSlice> chartSlices = new ArrayList<>();
        for (ChartSlice slice : getLegendEntries()) {
            if(slice.getValue() > 0) {
                chartSlices.add(slice);
            }
        }

        return chartSlices
            ;
    }

    @Override
    protected void setupViews() {
        List<ChartSlice> slices = getNonZeroEntries();
        // An empty description text keeps the chart from showing a description label.
        Description description = new Description();
        description.setText("");

        pieChartSummary.setRotationEnabled(false);
        // The chart's own legend is turned off because the recycler view below acts as the legend.
        pieChartSummary.getLegend().setEnabled(false);
        pieChartSummary.setDescription(description);

        pieChartSummary.setData(PieChartBuilder.buildPieData(slices));
        // Passing null clears any highlighted slice, so setup starts with nothing selected.
        pieChartSummary.highlightValues(null);
        pieChartSummary.setDrawEntryLabels(false);

        pieChartSummary.setOnChartValueSelectedListener(this);
        // invalidate makes the chart redraw with the new data and settings.
        pieChartSummary.invalidate();

        recyclerViewLegend.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewLegend.setWrappedAdapter(
            new BaseListAdapter<ChartSlice>(slices) {
                @Override
                protected int getItemLayoutId() {
                    return R.layout.layout_entity_chart_entry;
                }

                @Override
                protected ItemViewHolder<ChartSlice> createViewHolder(View itemView, int itemViewType) {
                    return new ChartEntryHolder(itemView);
                }

                // Uses slice.getIndex() rather than the list position, so dropped zero slices do
                // not shift which assets open. For example, slice index 2 shown at position 1
                // still loads the assets for index 2.
                protected void onSliceClicked(ChartSlice slice, View view, int index) {
                    openAssetList(slice.getIndex());
                }

                @Override
                protected void onItemClicked(ChartSlice item, View clickedView, int clickedIndex) {
                    onSliceClicked((ChartSlice) item, clickedView, clickedIndex);
                }
            }, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_summary;

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The value from e.getData() is truncated to int and passed on as the slice index.
        openAssetList((int) e.getData());
    }

    @Override
    public void onNothingSelected() {
        // Clearing the selection closes the asset list through the controller.
        getController().closeAssetList();
    }

    /**
     * index is a slice index as defined by the subclass's getLegendEntries, not a position in the
     * filtered list.
     */
    protected void openAssetList(int index) {
        List<FixedAsset> assets = loadAssets(index);
        getController().showAssets(assets, getSummaryType());
    }

    /**
     * Returns the assets that belong to the slice with the given index.
     */
    protected abstract List<FixedAsset> loadAssets(int index);
}
