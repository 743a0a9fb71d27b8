/*
 * Checks whether a voucher transfer with a given serial number is already stored locally.
 * queryResponse delegates to loadResponse, which looks the transfer up through a
 * VoucherTransferDao. It reports only whether a row came back, not the row itself.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.VoucherTransferDao;
import com.lanvolia.handheld.model.VoucherTransfer;

public class ProductExistsRequest extends TaskBase {

    /**
     * Must be non-null when the task runs, because loadResponse dereferences it.
     */
    public VoucherTransfer transfer;

    public ProductExistsRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ProductExistsResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected ProductExistsResponse loadResponse() {

        ProductExistsResponse result = new ProductExistsResponse();
        VoucherTransferDao dao = new VoucherTransferDao(getDatabase());

        VoucherTransfer storedTransfer = dao.findByLhSerialNo(transfer.lhSerialNo);
        // Only transfer.lhSerialNo is used. A null lookup result means the transfer is not stored.
        result.exists = storedTransfer != null;

        return result;
    }
}
