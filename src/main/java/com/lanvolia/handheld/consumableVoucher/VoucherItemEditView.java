package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.VoucherItem;

import java.util.List;

/**
 * Callbacks for showing the voucher item list, an edited row, and submission.
 */
public interface VoucherItemEditView extends AppView {
    void showItems(List<VoucherItem> voucherItems);

    void showEditedItem(VoucherItem voucherItem, int position);

    void showSubmitted();
}
