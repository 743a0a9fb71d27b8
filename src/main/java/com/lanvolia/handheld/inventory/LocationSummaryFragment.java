/*
 * Shows the location summary chart for the counting filter's current state index, with five slices
 * for correct, to-location, from-location, missing-known and missing assets. Each slice position
 * maps through statusCodes to a state code, which is used both to count the slice and to load its
 * assets.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.provider.chart.ChartSlice;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.emdk.inventory.StateIndex;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.ArrayList;
import java.util.List;

public class LocationSummaryFragment extends InventorySummaryFragment<LocationSummaryView> {

    /**
     * Index is the slice position and value is the state code. Position 0 maps to 1, and position
     * 3 maps to 5, so loadAssets(3) returns getAt(5). The order must match the legend entries
     * built below.
     */
    private static final int[] statusCodes = new int[] {1, 8, 7, 5, 0};

    public static LocationSummaryFragment newInstance() {
        return new LocationSummaryFragment();
    }

    @Override
    protected List<ChartSlice> getLegendEntries() {
        List<ChartSlice> entries = new ArrayList<>();
        StateIndex index = ContextRegistry.getInstance().getCountingContext().getFilter().getCurrentIndex();
        // With no current index, the legend is empty rather than holding zero counts.
        if (index != null) {
            entries.add(new ChartSlice(0, getString(R.string.inventory_asset_status_correct), index.countAt(1), getColorCompat(R.color.colorGreen)));
            entries.add(new ChartSlice(1, getString(R.string.inventory_asset_status_to_location), index.countAt(8), getColorCompat(R.color.colorYellow)));
            entries.add(new ChartSlice(2, getString(R.string.inventory_asset_status_from_location), index.countAt(7), getColorCompat(R.color.colorYellowDark)));
            entries.add(new ChartSlice(3, getString(R.string.inventory_asset_status_missing_known), index.countAt(5), getColorCompat(R.color.colorRedDark)));
            entries.add(new ChartSlice(4, getString(R.string.inventory_asset_status_missing), index.countAt(0), getColorCompat(R.color.colorRed)));
        }
        return entries;
    }

    @Override
    protected InventorySummaryBaseView.SummaryType getSummaryType() {
        return InventorySummaryBaseView.SummaryType.LOCATION;
    }

    @Override
    protected List<FixedAsset> loadAssets(int index) {
        StateIndex assetStateIndex = ContextRegistry.getInstance().getCountingContext().getFilter().getCurrentIndex();
        // Translates the slice position into its state code before fetching that slice's assets.
        return assetStateIndex.getAt(statusCodes[index]);
    }
}
