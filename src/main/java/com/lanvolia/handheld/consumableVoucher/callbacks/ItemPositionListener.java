/*
 * Callback that receives a voucher item along with its list position.
 */
package com.lanvolia.handheld.consumableVoucher.callbacks;

import com.lanvolia.handheld.model.VoucherItem;

public interface ItemPositionListener {
    void onItemPositionSelected(VoucherItem voucherItem, int position);
}
