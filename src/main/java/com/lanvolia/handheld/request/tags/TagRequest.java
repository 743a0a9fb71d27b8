package com.lanvolia.handheld.request.tags;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.PersonnelDao;

/**
 * Task that searches personnel by name, using code as the search text.
 */
public class TagRequest extends TaskBase {

    public String code;

    public TagRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return TagResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected TagResult loadResponse() {
        TagResult result = new TagResult();
        PersonnelDao dao = new PersonnelDao(getDatabase());
        // code is passed unchanged as the name to search for.
        result.records = dao.searchByName(code);
        return result;
    }
}
