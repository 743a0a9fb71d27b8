package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.ParameterDao;

public class FileRecordQuery extends TaskBase {

    public int groupCode;

    public FileRecordQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return FileRecordResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected FileRecordResult loadResponse() {
        FileRecordResult result = new FileRecordResult();

        ParameterDao parameterDao = new ParameterDao(getDatabase());
        // The group code is echoed back so a caller handling several results can tell which group
        // these parameters belong to.
        result.groupCode = groupCode;
        result.parameters = parameterDao.findByGroupCode(groupCode);

        return result;
    }

}
