package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetMergeDao;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.FixedAssetMerge;

import java.util.List;

/**
 * Checks each given item for a stored merged asset row and for a filled serial number or RFID.
 * Matching items and batch flags are recorded on the result.
 */
public class MergeCheckRequest extends TaskBase {

    //region properties

    public List<FixedAsset> assets;

    //endregion

    //region constructors

    public MergeCheckRequest(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return MergeCheckResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected MergeCheckResponse loadResponse() {

        MergeCheckResponse result = new MergeCheckResponse();
        FixedAssetMergeDao dao = new FixedAssetMergeDao(getDatabase());

        // Runs one lookup per item. A null assets list throws NullPointerException here.
        for(FixedAsset item : assets) {
            FixedAssetMerge asset = dao.findById(item.id);
            // stays true only when the item has neither a serial number nor an RFID
            boolean hasNoCodes = true;

            if (!StringUtils.isEmpty(item.serialNo)) {
                // hasErrors follows serialNo and hasInvalidAssets follows rfid. Once set, either
                // flag stays true for the rest of the batch.
                result.hasErrors = true;
                hasNoCodes = false;
            }

            if (!StringUtils.isEmpty(item.rfid)) {
                result.hasInvalidAssets = true;
                hasNoCodes = false;
            }

            // An item can land in both mergedAssetIds and assetIds, because the two checks are
            // independent.
            if (asset != null)
                result.mergedAssetIds.add(item.id);

            if (hasNoCodes)
                result.assetIds.add(item.id);
        }

        return result;
    }

    //endregion
}
