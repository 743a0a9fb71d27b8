/*
 * Fetches every location from the local database and hands the flat list to TreeUtils.buildTree,
 * then stores the result in an ItemSearchResponse. There are no input fields, so each run covers
 * the whole location table, and ItemListRequest performs the identical query.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.codec.TreeUtils;
import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;
import com.lanvolia.handheld.model.Location;

import java.util.List;

public class ItemSearchRequest extends TaskBase {
    public ItemSearchRequest(final TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ItemSearchResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected ItemSearchResponse loadResponse() {
        ItemSearchResponse response = new ItemSearchResponse();
        LocationDao dao = new LocationDao(getDatabase());
        // No filter or search term is applied at this step.
        List<Location> items = dao.findAll();
        response.items = TreeUtils.buildTree(items);
        return response;
    }
}
