/*
 * Lists the voucher transfers recorded against one voucher item in the local database.
 * queryResponse delegates to loadResponse, which passes voucherItemId to a VoucherTransferDao and
 * stores the returned list in a new ProductListResponse.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.VoucherTransferDao;

public class ProductListRequest extends TaskBase {

    /**
     * Defaults to 0 if never set, and that value is queried as is.
     */
    public int voucherItemId;

    public ProductListRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ProductListResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected ProductListResponse loadResponse() {

        ProductListResponse result = new ProductListResponse();
        VoucherTransferDao dao = new VoucherTransferDao(getDatabase());

        result.transfers = dao.findByVoucherItemId(voucherItemId);

        return result;
    }
}
