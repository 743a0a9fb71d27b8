package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;
import com.lanvolia.handheld.model.FixedAsset;

/**
 * Writes item back through FixedAssetDao.update. No row is deleted in this task.
 */
public class ItemRemoveTask extends TaskBase {

    //region properties

    public FixedAsset item;

    //endregion

    //region constructors

    public ItemRemoveTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return ItemRemoveResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected ItemRemoveResult loadResponse() {

        ItemRemoveResult result = new ItemRemoveResult();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // item must be set before running. The result carries no data.
        dao.update(item);

        return result;
    }

    //endregion
}
