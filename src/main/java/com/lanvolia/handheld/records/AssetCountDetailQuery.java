/*
 * Loads everything shown for one asset within one count assignment from the local database.
 * queryResponse runs loadResponse, which reads the asset details by assetId alone and the count
 * entry and count summary by both ids, then returns all three in one result.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.CountDetailDao;
import com.lanvolia.handheld.api.query.CountDetailWithParameterDao;
import com.lanvolia.handheld.api.query.FixedAssetDetailDao;

public class AssetCountDetailQuery extends TaskBase {

    /**
     * Both ids must be set before the task runs; left unset they stay 0 and are passed to the
     * lookups as is.
     */
    public int assignmentId, assetId;

    public AssetCountDetailQuery(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return AssetCountDetailResult.class;
    }

    @Override
    protected ResultBase queryResponse() {
        return loadResponse();
    }

    protected AssetCountDetailResult loadResponse() {
        AssetCountDetailResult result = new AssetCountDetailResult();

        // Each DAO is built over the same database from getDatabase, and each result field takes
        // whatever its lookup returns.
        FixedAssetDetailDao detailDao = new FixedAssetDetailDao(getDatabase());
        CountDetailDao countDetailDao = new CountDetailDao(getDatabase());
        CountDetailWithParameterDao summaryDao = new CountDetailWithParameterDao(getDatabase());

        result.assetDetails = detailDao.findById(assetId);
        result.countEntry = countDetailDao.findByAssignmentAndAsset(assignmentId, assetId);
        result.countSummary = summaryDao.findByAssignmentAndAsset(assignmentId, assetId);

        return result;
    }

}
