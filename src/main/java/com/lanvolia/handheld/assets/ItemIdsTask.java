/*
 * Lists the fixed assets linked to one location in the local database. loadResponse reads the link
 * rows for locationId and collects their asset ids. It then loads those FixedAsset rows in one
 * findByIds call and returns them in an ItemListResult.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;
import com.lanvolia.handheld.api.query.FixedAssetLocationMergeDao;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.LocationRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the FixedAsset rows linked to one location through FixedAssetLocationMergeDao.
 */
public class ItemIdsTask extends TaskBase {

    //region properties

    public int locationId;

    //endregion

    //region constructors

    public ItemIdsTask(TaskContext context) {
        super(context);
    }

    //endregion

    //region abstract members

    @Override
    protected Class getResponseClass() {
        return ItemListResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    //endregion

    //region methods

    protected ItemListResult loadResponse() {

        ItemListResult result = new ItemListResult();
        FixedAssetDao itemDao = new FixedAssetDao(getDatabase());
        FixedAssetLocationMergeDao mergeDao = new FixedAssetLocationMergeDao(getDatabase());

        List<LocationRef> refs = mergeDao.findByLocationId(locationId);
        // Ids keep the order of the link rows, and a repeated link adds the same id twice.
        List<Integer> ids = new ArrayList<>();

        for(LocationRef ref : refs)
            ids.add(ref.id);

        // With no links, findByIds is never called and items is a new empty list. For example,
        // links to assets 4 and 9 query ids [4, 9], while a location with no links returns an
        // empty list at once.
        result.items = ids.isEmpty() ? new ArrayList<FixedAsset>() : itemDao.findByIds(ids);

        return result;
    }

    //endregion
}
