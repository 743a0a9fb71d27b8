/*
 * Loads every asset category from the local database and arranges them as a tree. loadResponse
 * reads the full flat list through a FixedAssetCategoryDao, then TreeUtils.buildTree turns it into
 * the list placed in the response. The task takes no input fields.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.codec.TreeUtils;
import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetCategoryDao;
import com.lanvolia.handheld.model.AssetCategory;

import java.util.List;

public class ItemListRequest extends TaskBase {

    public ItemListRequest(TaskContext context) {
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

        ItemListResponse result = new ItemListResponse();
        FixedAssetCategoryDao dao = new FixedAssetCategoryDao(getDatabase());

        // No filter is applied; every category row is read.
        List<AssetCategory> allLookupValues = dao.findAll();
        result.items = TreeUtils.buildTree(allLookupValues);

        return result;
    }
}
