/*
 * Task that answers with the role assignments of a fixed asset. fixedAssetId is set first, then
 * queryResponse hands off to loadResponse, which builds a FixedAssetRoleDao on the task database
 * and stores its list in an AssetRolesResult.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetRoleDao;

/**
 * Loads the role assignments of one fixed asset; the list comes straight from the DAO without
 * further filtering.
 */
public class AssetRolesQuery extends TaskBase {

    public int fixedAssetId;

    public AssetRolesQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return AssetRolesResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected AssetRolesResult loadResponse() {
        AssetRolesResult result = new AssetRolesResult();

        // A new DAO is made on each call, bound to getDatabase() of this task.
        FixedAssetRoleDao assetRoleDao = new FixedAssetRoleDao(getDatabase());
        result.roleAssignments = assetRoleDao.findByFixedAssetId(fixedAssetId);

        return result;
    }

}
