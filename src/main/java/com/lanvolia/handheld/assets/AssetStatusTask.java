package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetMergeDao;

/**
 * Reports every stored asset whose id is assetId or whose RFID is rfid, and echoes both
 * inputs.
 */
public class AssetStatusTask extends TaskBase {

    //region properties

    public int assetId;
    public String rfid;

    //endregion

    //region constructors

    public AssetStatusTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AssetStatusResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AssetStatusResult loadResponse() {

        AssetStatusResult result = new AssetStatusResult();
        FixedAssetMergeDao mergeDao = new FixedAssetMergeDao(getDatabase());

        // The inputs are copied into the result so the receiver knows which lookup produced the
        // matches.
        result.assetId = assetId;
        result.rfid = rfid;
        result.matchingAssets = mergeDao.findByIdOrRfid(assetId, rfid);

        return result;
    }

    //endregion
}
