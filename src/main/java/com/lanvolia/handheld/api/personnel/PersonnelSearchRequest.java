package com.lanvolia.handheld.api.personnel;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.PersonnelDao;

/**
 * Task that searches personnel by name, using name as the search text.
 */
public class PersonnelSearchRequest extends TaskBase {

    public String name;

    public PersonnelSearchRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return PersonnelSearchResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected PersonnelSearchResponse loadResponse() {
        PersonnelSearchResponse result = new PersonnelSearchResponse();
        PersonnelDao dao = new PersonnelDao(getDatabase());
        // name is passed unchanged as the text to search for.
        result.personnels = dao.searchByName(name);
        return result;
    }
}
