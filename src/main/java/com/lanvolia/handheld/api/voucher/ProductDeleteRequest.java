/*
 * Removes stored voucher transfers from the local database by serial number. queryResponse
 * delegates to loadResponse, which runs one delete through a VoucherTransferDao on getDatabase()
 * and returns a new ProductDeleteResponse that carries no data.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.VoucherTransferDao;
import com.lanvolia.handheld.model.VoucherTransfer;

/**
 * Local database task that deletes voucher transfers by transfer.lhSerialNo. The other fields of
 * transfer are ignored.
 */
public class ProductDeleteRequest extends TaskBase {

    /**
     * Must be set before the task runs, because loadResponse reads transfer.lhSerialNo without a
     * null check.
     */
    public VoucherTransfer transfer;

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

        dao.deleteByLhSerialNo(transfer.lhSerialNo);

        return result;
    }
}
