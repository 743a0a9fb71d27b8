package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;

/**
 * showSaveProgress and showSaveDone mark the start and end of a save.
 */
public interface ConsumableVoucherView extends AppView {

    void showSaveProgress();

    void showSaveDone();

}
