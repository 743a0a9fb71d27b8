/*
 * Tree-list row for a location during counting, with its name, code and a stacked progress bar of
 * item counts per inventory state. onBindNode looks up the location's StateIndex in the shared
 * counting context's filter on each bind. The bar therefore shows counts as of the last bind.
 * Colors for state codes 0, 1, 3 and 5 match those FixedAssetHolder uses for its dot.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.ui.BaseTreeViewHolder;
import com.lanvolia.core.ui.BordaStackedProgressBar;
import com.lanvolia.core.ui.TreeExpander;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.emdk.inventory.StateIndex;
import com.lanvolia.handheld.model.Location;

import java.util.ArrayList;

public class LocationSummaryExpandableHolder extends BaseTreeViewHolder<Location> {

    private TextView nameText;
    private TextView codeText;

    private BordaStackedProgressBar progressBar;

    public LocationSummaryExpandableHolder(View itemView, TreeExpander<Location> expander) {
        super(itemView, expander);

        nameText = (TextView) itemView.findViewById(R.id.layout_entity_location_with_inventory_summary_name);
        codeText = (TextView) itemView.findViewById(R.id.layout_entity_location_with_inventory_summary_code);
        progressBar = (BordaStackedProgressBar) itemView.findViewById(R.id.layout_entity_location_with_inventory_summary_count_progress);

    }

    @Override
    protected int getCardId() {
        return R.id.layout_entity_location_with_inventory_summary_card;
    }

    @Override
    protected int getArrowId() {
        return R.id.layout_entity_location_with_inventory_summary_child_navigation_icon;
    }

    @Override
    protected int getToggleId() {
        return R.id.layout_entity_location_with_inventory_summary_item_data_container;
    }

    @Override
    protected void onBindNode(Location location, boolean expanded) {

        // getLocationIndex must return an index for this location id. A null result makes the
        // countAt calls below throw NullPointerException.
        StateIndex countIndex = ContextRegistry.getInstance().getCountingContext().getFilter().getLocationIndex(location.id);

        // item counts per inventory state code
        int greenCount = countIndex.countAt(1);
        int greenDarkCount = countIndex.countAt(3);
        // Codes 7 and 8 are summed into one yellow segment. Code 2, which FixedAssetHolder also
        // colors yellow, is not counted in this bar.
        int yellowCount = countIndex.countAt(7) + countIndex.countAt(8);
        int redDarkCount = countIndex.countAt(5);
        int redCount = countIndex.countAt(0);

        // Segments are listed green, dark green, yellow, dark red, red. Each pairs a count with a
        // color resource id, not a resolved color value.
        ArrayList<BordaStackedProgressBar.StackSegment> list = new ArrayList<>();
        list.add(new BordaStackedProgressBar.StackSegment(greenCount, R.color.colorGreen));
        list.add(new BordaStackedProgressBar.StackSegment(greenDarkCount, R.color.colorGreenDark));
        list.add(new BordaStackedProgressBar.StackSegment(yellowCount, R.color.colorYellow));
        list.add(new BordaStackedProgressBar.StackSegment(redDarkCount, R.color.colorRedDark));
        list.add(new BordaStackedProgressBar.StackSegment(redCount, R.color.colorRed));

        nameText.setText(location.name);
        codeText.setText(location.code);

        // A new list is built on each bind, so rows never share a segment list.
        progressBar.setStackList(list);
    }
}
