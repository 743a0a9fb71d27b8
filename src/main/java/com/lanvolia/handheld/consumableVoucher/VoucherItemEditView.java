package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.VoucherItem;

import java.util.List;

/**
 * Callbacks for submitting the voucher, showing an edited row, and adding an item.
 */
public interface VoucherItemEditView extends AppView {
    void submitVoucher(List<VoucherItem> voucherItems);

    void showEditedItem(VoucherItem voucherItem, int position);

    void addVoucherItem();
}
