package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Inserts item through FixedAssetDao and returns an empty result.
 */
public class ItemLookupTask extends TaskBase {

    //region properties

    public FixedAsset item;

    //endregion

    //region constructors

    public ItemLookupTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return ItemLookupResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected ItemLookupResult loadResponse() {

        ItemLookupResult result = new ItemLookupResult();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // Unlike AssetLookupTask, no delete runs first. How an existing row is handled is left to
        // the DAO.
        dao.insert(item);

        return result;
    }

    //endregion
}
