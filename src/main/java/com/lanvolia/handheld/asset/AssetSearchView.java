package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Personnel;

public interface AssetSearchView extends AppView {
    /**
     * A successful search delivers a Personnel; failures arrive as a message.
     */
    void onSearchResult(final Personnel personnel);

    void showSearchError(final String message);
}
