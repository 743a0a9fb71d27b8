package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;

/**
 * Looks up one FixedAsset whose device id equals code.
 */
public class ItemByCodeTask extends TaskBase {

    //region properties

    public String code;

    //endregion

    //region constructors

    public ItemByCodeTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return ItemResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected ItemResult loadResponse() {

        ItemResult result = new ItemResult();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // code is passed as is, null included. item holds whatever the DAO returns for no match.
        result.item = dao.findByDeviceId(code);

        return result;
    }

    //endregion
}
