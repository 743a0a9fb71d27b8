/*
 * Stores one voucher transfer in the local database, keyed by its serial number, and returns the
 * stored copy. loadResponse deletes any transfer with the same lhSerialNo and inserts the given
 * one. It then reads the row back by serial, so the response reflects the row as saved.
 */
package com.lanvolia.handheld.api.voucher;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.VoucherTransferDao;
import com.lanvolia.handheld.model.VoucherTransfer;

public class ProductRequest extends TaskBase {

    /**
     * Must be non-null with lhSerialNo set before the task runs.
     */
    public VoucherTransfer transfer;

    public ProductRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ProductResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected ProductResponse loadResponse() {

        ProductResponse result = new ProductResponse();
        VoucherTransferDao dao = new VoucherTransferDao(getDatabase());

        // delete before insert
        dao.deleteByLhSerialNo(transfer.lhSerialNo);
        dao.insert(transfer);

        result.transfer =  dao.findByLhSerialNo(transfer.lhSerialNo);

        return result;
    }
}
