package com.lanvolia.handheld.asset;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.AttachedFile;

public interface AssetItemView extends AppView {
    /**
     * Selection and removal of attached files are reported separately.
     */
    void onItemSelected(final AttachedFile item);

    void onItemRemoved(final AttachedFile item);
}
