/*
 * Legend row for one chart slice: a colour swatch view beside a text label, both filled from a
 * ChartSlice in bindEntry.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.provider.chart.ChartSlice;

public class ChartEntryHolder extends ItemViewHolder {

    private BordaTextView entryText;
    private View colorView;

    public ChartEntryHolder(View itemView) {
        super(itemView);

        this.colorView = itemView.findViewById(R.id.layout_entity_chart_entry_color_view);
        this.entryText = itemView.findViewById(R.id.layout_entity_chart_entry_text);
    }

    @Override
    protected void onBindItem(Object item) {

        bindEntry((ChartSlice)item);
    }

    protected void bindEntry(ChartSlice entry) {
        // setBackgroundColor takes a packed colour int, not a colour resource id, so getColor must
        // return the actual ARGB value.
        colorView.setBackgroundColor(entry.getColor());
        entryText.setText(entry.getDisplayLabel());
    }
}
