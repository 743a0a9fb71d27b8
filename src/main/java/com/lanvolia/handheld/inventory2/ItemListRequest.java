/*
 * Loads every location from the local database and passes the flat list through
 * TreeUtils.buildTree, so callers receive the tree-shaped list rather than raw rows. The task has
 * no inputs, and ItemSearchRequest runs the same steps.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.codec.TreeUtils;
import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.LocationDao;
import com.lanvolia.handheld.model.Location;

import java.util.List;

public class ItemListRequest extends TaskBase {
    public ItemListRequest(final TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return ItemListResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected ItemListResponse loadResponse() {
        ItemListResponse response = new ItemListResponse();
        LocationDao dao = new LocationDao(getDatabase());
        List<Location> items = dao.findAll();
        // The response keeps exactly the list that buildTree returns.
        response.items = TreeUtils.buildTree(items);
        return response;
    }
}
