package com.lanvolia.handheld.assets;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetMergeDao;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.RfidTag2;

import java.util.List;

/**
 * Checks each given item for a stored merged asset row and for a filled serial number or RFID.
 * Matching items and batch flags are recorded on the result.
 */
public class CustomFieldFilterTask extends TaskBase {

    //region properties

    public List<FixedAsset> items;

    //endregion

    //region constructors

    public CustomFieldFilterTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return CustomFieldFilterResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected CustomFieldFilterResult loadResponse() {

        CustomFieldFilterResult result = new CustomFieldFilterResult();
        FixedAssetMergeDao dao = new FixedAssetMergeDao(getDatabase());

        // Runs one lookup per item. A null items list throws NullPointerException here.
        for(FixedAsset item : items) {
            RfidTag2 asset = dao.findById(item.id);
            // stays true only when the item has neither a serial number nor an RFID
            boolean isComplete = true;

            if (!StringUtils.isEmpty(item.serialNo)) {
                // hasCodeIssue follows serialNo and hasNameIssue follows rfid. Once set, either
                // flag stays true for the rest of the batch.
                result.hasCodeIssue = true;
                isComplete = false;
            }

            if (!StringUtils.isEmpty(item.rfid)) {
                result.hasNameIssue = true;
                isComplete = false;
            }

            // An item can land in both matchedIds and unmatchedIds, because the two checks are
            // independent.
            if (asset != null)
                result.matchedIds.add(item.id);

            if (isComplete)
                result.unmatchedIds.add(item.id);
        }

        return result;
    }

    //endregion
}
