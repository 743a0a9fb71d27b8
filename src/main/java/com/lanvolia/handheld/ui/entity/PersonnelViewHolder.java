/*
 * List row that shows one person. The constructor finds the two text views once, and each bind
 * casts the item to Personnel and writes the name and registration number into them.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Personnel;

/**
 * Row of the personnel selection list: the full name and the registration number.
 */
public class PersonnelViewHolder extends ItemViewHolder {

    private BordaTextView nameText;
    private BordaTextView registrationNumberText;

    public PersonnelViewHolder(View itemView) {
        super(itemView);

        this.nameText = itemView.findViewById(R.id.layout_entity_personnel_name_text);
        this.registrationNumberText = itemView.findViewById(R.id.layout_entity_personnel_registration_number_text);
    }

    @Override
    protected void onBindItem(Object item) {

        // The cast fails with ClassCastException if the list hands this holder anything other than
        // a Personnel.
        bindPersonnel((Personnel)item);
    }

    protected void bindPersonnel(Personnel personnel) {

        nameText.setText(personnel.getFullName());
        registrationNumberText.setText(personnel.registrationNumber);
    }
}
