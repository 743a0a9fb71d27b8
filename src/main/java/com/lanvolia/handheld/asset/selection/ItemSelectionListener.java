package com.lanvolia.handheld.asset.selection;

import com.lanvolia.handheld.model.RfidTag2;

public interface ItemSelectionListener {
    /**
     * The picked item is passed as an RfidTag2.
     */
    void onItemSelected(final RfidTag2 item);
}
