/*
 * Result type filled once per ProductListRequest run, holding exactly what the DAO lookup
 * returned.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.VoucherTransfer;

import java.util.List;

/**
 * Voucher transfers found for ProductListRequest's voucherItemId.
 */
public class ProductListResponse extends ResultBase {

    public List<VoucherTransfer> transfers;
}
