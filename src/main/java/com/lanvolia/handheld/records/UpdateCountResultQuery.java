package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.CountDetailWithParameterDao;
import com.lanvolia.handheld.api.query.ParameterDao;

/**
 * Writes the result (operation) and the state (parameterId) of one asset's count entry within an
 * assignment, stamped with userGuid, then returns the parameter looked up by id.
 */
public class UpdateCountResultQuery extends TaskBase {

    public int countAssignmentId;
    public int fixedAssetId;
    public int operation;
    public int parameterId;
    public String userGuid;

    public UpdateCountResultQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return UpdateCountResultResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected UpdateCountResultResult loadResponse() {
        UpdateCountResultResult result = new UpdateCountResultResult();

        CountDetailWithParameterDao summaryDao = new CountDetailWithParameterDao(getDatabase());
        ParameterDao parameterDao = new ParameterDao(getDatabase());

        // The update runs before the lookup, and the lookup uses parameterId alone.
        summaryDao.updateResult(countAssignmentId, fixedAssetId, operation, parameterId, userGuid);
        result.parameter = parameterDao.findById(parameterId);

        return result;
    }

}
