package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.ParameterChangeRuleDao;
import com.lanvolia.handheld.model.VoucherTransfer;

/**
 * Checks parameter change rules locally. transfer is passed through unchanged, so the caller gets
 * it back along with the verdict.
 */
public class ContractCheckRequest extends TaskBase {

    public VoucherTransfer transfer;
    public int parameterGroupCode, fromStatusId, toStatusId;

    public ContractCheckRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ContractCheckResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected ContractCheckResult loadResponse() {
        ContractCheckResult result = new ContractCheckResult();

        ParameterChangeRuleDao pcrDao = new ParameterChangeRuleDao(getDatabase());
        // Valid when any rule row matches or fromStatusId equals toStatusId; for example 7 and 7 pass with
        // no rules. The lookup always runs first.
        result.valid = pcrDao.findByRule(parameterGroupCode, fromStatusId, toStatusId).size() > 0 || fromStatusId == toStatusId;
        result.transfer = transfer;

        return result;
    }

}
