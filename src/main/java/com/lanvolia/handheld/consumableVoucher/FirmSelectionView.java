/*
 * Single callback that receives the firm tapped in FirmSelectionFragment.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Firm;

public interface FirmSelectionView extends AppView {
    void onFirmSelected(Firm firm);
}
