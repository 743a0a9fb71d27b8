/*
 * Carries a voucher found by its number and, when it is found, that voucher's items, as filled by
 * ProductByCodeRequest.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Voucher;
import com.lanvolia.handheld.model.VoucherItem;

import java.util.List;

/**
 * voucherItems is null whenever voucher is null.
 */
public class ProductByCodeResponse extends ResultBase {

    public Voucher voucher;
    public List<VoucherItem> voucherItems;
}
