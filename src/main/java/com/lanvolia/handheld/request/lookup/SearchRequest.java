/*
 * Database task that searches locations by name through LocationDao.searchByName, using the query
 * field, and returns the matches in SearchResult.hits.
 */
package com.lanvolia.handheld.request.lookup;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;

public class SearchRequest extends TaskBase {

    public String query;

    public SearchRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return SearchResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected SearchResult loadResponse() {
        SearchResult result = new SearchResult();
        LocationDao dao = new LocationDao(getDatabase());
        // query is passed on unchanged, so matching of empty or null text is left to the DAO.
        result.hits = dao.searchByName(query);
        return result;
    }
}
