package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.VoucherTransferDao;
import com.lanvolia.handheld.model.VoucherTransfer;

/**
 * Local database task that deletes voucher transfers by product.lhSerialNo. The other fields of
 * product are ignored.
 */
public class ProductDeleteRequest extends TaskBase {

    public VoucherTransfer product;

    public ProductDeleteRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ProductDeleteResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected ProductDeleteResponse loadResponse() {

        ProductDeleteResponse result = new ProductDeleteResponse();
        VoucherTransferDao dao = new VoucherTransferDao(getDatabase());

        // Nothing is read back, so the response does not say whether a row existed.
        dao.deleteByLhSerialNo(product.lhSerialNo);

        return result;
    }
}
