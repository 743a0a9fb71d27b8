package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.VoucherTransfer;

/**
 * Outcome of a rule check, plus the transfer it was checked for.
 */
public class ContractCheckResult extends ResultBase {

    public boolean valid;
    public VoucherTransfer transfer;

}
