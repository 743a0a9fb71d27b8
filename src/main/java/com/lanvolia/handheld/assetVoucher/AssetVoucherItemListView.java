/*
 * Callbacks for the voucher item list: switch voucher, upload transfers, or open one voucher item.
 */
package com.lanvolia.handheld.assetVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.VoucherItem;

public interface AssetVoucherItemListView extends AppView {
    void changeVoucher();

    void uploadTransfers();

    void showVoucherItem(VoucherItem voucherItem);
}
