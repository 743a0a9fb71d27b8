package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetLocationMergeDao;
import com.lanvolia.handheld.model.LocationRef;

/**
 * Stores one asset's location link, replacing any existing row with the same id.
 */
public class AttributeSaveTask extends TaskBase {

    //region properties

    public int assetId;
    public int locationId;

    //endregion

    //region constructors

    public AttributeSaveTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return AttributeSaveResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected AttributeSaveResult loadResponse() {

        AttributeSaveResult result = new AttributeSaveResult();
        FixedAssetLocationMergeDao dao = new FixedAssetLocationMergeDao(getDatabase());
        LocationRef ref = new LocationRef();
        ref.id = assetId;
        ref.locationId = locationId;
        // Deleting by id before the insert keeps a single row per assetId when a value is
        // saved again.
        dao.deleteById(ref.id);
        dao.insert(ref);

        return result;
    }

    //endregion
}
