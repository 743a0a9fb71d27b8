/*
 * Loads the parameters of one group code from the local database. The group code is copied into
 * the result next to the list, so a callback handling several such queries can tell which group
 * each reply belongs to.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.ParameterDao;

public class ParametersByGroupQuery extends TaskBase {

    public int groupCode;

    public ParametersByGroupQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ParametersByGroupResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected ParametersByGroupResult loadResponse() {
        ParametersByGroupResult result = new ParametersByGroupResult();

        ParameterDao parameterDao = new ParameterDao(getDatabase());
        result.groupCode = groupCode;
        result.parameters = parameterDao.findByGroupCode(groupCode);

        return result;
    }

}
