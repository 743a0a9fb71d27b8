package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.VoucherItemQuery;
import com.lanvolia.handheld.api.query.VoucherQuery;

/**
 * Local database task that finds a voucher by its number and, when it is found, the voucher's
 * items.
 */
public class ProductByCodeRequest extends TaskBase {

    public String voucherNo;

    public ProductByCodeRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ProductByCodeResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected ProductByCodeResponse loadResponse() {

        ProductByCodeResponse result = new ProductByCodeResponse();

        VoucherQuery voucherQuery = new VoucherQuery(getDatabase());
        VoucherItemQuery voucherItemQuery = new VoucherItemQuery(getDatabase());

        // find voucher by code
        result.voucher = voucherQuery.findByVoucherNo(voucherNo);

        // Without a voucher there is no id to query by, so voucherItems stays null rather than empty.
        if (result.voucher != null){
            // find items based on voucher id
            result.voucherItems = voucherItemQuery.findItemsByVoucher(result.voucher.id);
        }

        return result;
    }
}
