/*
 * Status summary pie chart. It builds five slices from the counting filter's all-assets state
 * index, each with a slice index from 0 to 4, a label, the count for one state code and a color.
 * loadAssets turns a slice index back into its state code through statusIndices, so the array
 * order must match the order of the codes used in getLegendEntries.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.emdk.inventory.StateIndex;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.provider.chart.ChartSlice;

import java.util.ArrayList;
import java.util.List;

public class StatusSummaryFragment extends InventorySummaryFragment<InventorySummaryView> {
    // State codes in the order of the chart slices
    private static final int[] statusIndices = {1, 3, 2, 5, 0};

    public static StatusSummaryFragment newInstance() {
        StatusSummaryFragment fragment = new StatusSummaryFragment();
        return fragment;
    }

    @Override
    protected List<ChartSlice> getLegendEntries() {
        List<ChartSlice> slices = new ArrayList<>();
        // The state index is fetched again on each call, so counts reflect the filter at chart
        // setup.
        StateIndex stateIndex = ContextRegistry.getInstance().getCountingContext().getFilter().getAllIndex();

        slices.add(new ChartSlice(
            0,
            getString(R.string.inventory_asset_status_correct),
            stateIndex.countAt(1),
            getColorCompat(R.color.colorGreen)));

        slices.add(new ChartSlice(
            1,
            getString(R.string.inventory_asset_status_in_base),
            stateIndex.countAt(3),
            getColorCompat(R.color.colorGreenDark)));

        slices.add(new ChartSlice(
            2,
            getString(R.string.inventory_asset_status_wrong),
            stateIndex.countAt(2),
            getColorCompat(R.color.colorYellow)));

        slices.add(new ChartSlice(
            3,
            getString(R.string.inventory_asset_status_missing_known),
            stateIndex.countAt(5),
            getColorCompat(R.color.colorRedDark)));

        slices.add(new ChartSlice(
            4,
            getString(R.string.inventory_asset_status_missing),
            stateIndex.countAt(0),
            getColorCompat(R.color.colorRed)));


        return slices;
    }

    @Override
    protected InventorySummaryBaseView.SummaryType getSummaryType() {
        return InventorySummaryBaseView.SummaryType.GENERAL;
    }

    @Override
    protected List<FixedAsset> loadAssets(int index) {
        // The state index is fetched again here, so the assets come from the filter at tap time,
        // which may differ from the counts drawn earlier.
        StateIndex stateIndex = ContextRegistry.getInstance()
            .getCountingContext()
            .getFilter()
            .getAllIndex();
        return stateIndex.getAt(statusIndices[index]);
    }
}
