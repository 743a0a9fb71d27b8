package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.model.Personnel;

public interface PersonnelSelectionListener {
    /**
     * The picked personnel is passed as a Personnel.
     */
    void onPersonnelSelected(final Personnel personnel);
}
