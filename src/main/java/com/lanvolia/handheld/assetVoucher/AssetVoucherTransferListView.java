/*
 * Controller callbacks for the transfer list: cancel one transfer, open the add or transfer
 * screens, upload all.
 */
package com.lanvolia.handheld.assetVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.VoucherTransfer;

public interface AssetVoucherTransferListView extends AppView {
    void cancelTransfer(VoucherTransfer transfer);

    void openAddItem();

    void openTransferItem();

    void uploadTransfers();
}
