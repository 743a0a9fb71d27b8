/*
 * Controller contract for voucher item screens: it receives selected or changed items with their
 * position and opens category, brand or model pickers.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.VoucherItem;

public interface VoucherItemView extends AppView {
    void onItemSelected(VoucherItem item);
    void onItemChanged(VoucherItem item, int pos);
    void showCategoryPicker();
    void showBrandPicker();
    void showModelPicker();
}
