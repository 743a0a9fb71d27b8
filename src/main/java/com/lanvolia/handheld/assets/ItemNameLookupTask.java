package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;

/**
 * Finds one FixedAsset whose lhSerialNo equals lhSerialNo.
 */
public class ItemNameLookupTask extends TaskBase {

    //region properties

    public String lhSerialNo;

    //endregion

    //region constructors

    public ItemNameLookupTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return ItemNameLookupResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected ItemNameLookupResult loadResponse() {

        ItemNameLookupResult result = new ItemNameLookupResult();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());
        // lhSerialNo is passed as is, null included.
        result.item = dao.findByLhSerialNo(lhSerialNo);

        return result;
    }

    //endregion
}
