package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Personnel;

public interface AssetSearchView extends AppView {
    /**
     * The picked Personnel and the typed search text arrive separately.
     */
    void onPersonnelSelected(final Personnel personnel);

    void searchPersonnel(final String message);
}
