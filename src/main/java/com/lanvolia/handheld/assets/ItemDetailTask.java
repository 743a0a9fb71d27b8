/*
 * Reads two records for one item from the local database, both by the same itemId. The
 * AssetDetails row comes from FixedAssetDetailDao and the merged row comes from
 * FixedAssetMergeDao. The two lookups are separate queries and each is stored as its DAO returns
 * it, so one field can be filled while the other is not.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDetailDao;
import com.lanvolia.handheld.api.query.FixedAssetMergeDao;

public class ItemDetailTask extends TaskBase {

    //region properties

    public int itemId;

    //endregion

    //region constructors

    public ItemDetailTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return ItemDetailResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected ItemDetailResult loadResponse() {

        ItemDetailResult result = new ItemDetailResult();
        FixedAssetDetailDao detailDao = new FixedAssetDetailDao(getDatabase());
        FixedAssetMergeDao assetDao = new FixedAssetMergeDao(getDatabase());

        // An itemId left unset queries id 0 in both tables.
        result.details = detailDao.findById(itemId);
        result.merge = assetDao.findById(itemId);

        return result;
    }

    //endregion
}
