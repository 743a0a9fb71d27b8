/*
 * List row showing a count's name. onBindItem casts the item to Count, and bindAssignment puts
 * countName into the single text view.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Count;

public class CountAssignmentHolder extends ItemViewHolder {

    private TextView nameText;

    public CountAssignmentHolder(View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.layout_entity_count_assignment_count_name);
    }

    @Override
    public void onBindItem(Object item) {

        // The bound item must be a Count; any other type throws ClassCastException here.
        bindAssignment((Count)item);
    }

    public void bindAssignment(Count assignment) {

        nameText.setText(assignment.countName);
    }
}
