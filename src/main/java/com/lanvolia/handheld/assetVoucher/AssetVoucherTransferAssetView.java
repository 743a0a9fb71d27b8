/*
 * Controller callbacks for the transfer form: three field reads and saving the transfer it builds.
 */
package com.lanvolia.handheld.assetVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.VoucherTransfer;

public interface AssetVoucherTransferAssetView extends AppView {
    void readLhSerial();

    void readRfidOrQr();

    void readSerial();

    void saveTransfer(VoucherTransfer transfer);
}
