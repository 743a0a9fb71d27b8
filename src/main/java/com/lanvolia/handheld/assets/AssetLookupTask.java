/*
 * Saves the merged record held in asset to the local database and reads it back. queryResponse
 * calls loadResponse, which deletes any row matching the asset's id or RFID, inserts the asset,
 * then fetches the row by id into an AssetResult. The asset field must be set before the task
 * runs, since its id is read at once.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetMergeDao;
import com.lanvolia.handheld.model.FixedAssetMerge;

public class AssetLookupTask extends TaskBase {

    //region properties

    public FixedAssetMerge asset;

    //endregion

    //region constructors

    public AssetLookupTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetResult loadResponse() {

        AssetResult result = new AssetResult();
        FixedAssetMergeDao dao = new FixedAssetMergeDao(getDatabase());
        // The delete comes before the insert so a row already stored under this id or RFID is not
        // left beside the new one.
        dao.deleteByIdOrRfid(asset.id, asset.rfid);
        dao.insert(asset);
        result.asset= dao.findById(asset.id);
        return result;
    }

    //endregion
}
