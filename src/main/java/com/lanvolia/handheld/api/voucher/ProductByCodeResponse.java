package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Voucher;
import com.lanvolia.handheld.model.VoucherItem;

import java.util.List;

/**
 * priceList is null whenever product is null.
 */
public class ProductByCodeResponse extends ResultBase {

    public Voucher product;
    public List<VoucherItem> priceList;
}
