/*
 * Runs as a local database task. The TaskBase machinery calls queryResponse, which delegates to
 * loadResponse. That method opens a fresh FixedAssetDao on the task's database and wraps the
 * assets it returns in the response type that getResponseClass names.
 */
package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.FixedAssetDao;

import java.util.List;

/**
 * Local database task that looks up fixed assets by the given codes and returns them in an
 * AssetByCodesResponse.
 */
public class AssetByCodesRequest extends TaskBase {

    public List<String> codes;

    public AssetByCodesRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return AssetByCodesResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected AssetByCodesResponse loadResponse() {

        AssetByCodesResponse result = new AssetByCodesResponse();
        FixedAssetDao dao = new FixedAssetDao(getDatabase());

        // codes must be set before the task runs and goes to findByRfids unchanged, so the DAO
        // decides what a null or empty list yields.
        result.assets = dao.findByRfids(codes);

        return result;
    }
}
