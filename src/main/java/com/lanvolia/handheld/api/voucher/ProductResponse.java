/*
 * Holds the transfer as read back after ProductRequest's delete and insert.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.VoucherTransfer;

public class ProductResponse extends ResultBase {

    public VoucherTransfer transfer;
}
