package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.BrandDao;
import com.lanvolia.handheld.api.query.FixedAssetDetailDao;
import com.lanvolia.handheld.api.query.ModelDao;

/**
 * Local database task that gathers one location's details, every brand, and the models for one
 * brand into an AssetBundleResult.
 */
public class ItemDetailRequest extends TaskBase {

    public int locationId;
    public int productId;

    public ItemDetailRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return AssetBundleResult.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected AssetBundleResult loadResponse() {

        AssetBundleResult result = new AssetBundleResult();
        FixedAssetDetailDao fixedAssetDetailDao = new FixedAssetDetailDao(getDatabase());
        BrandDao brandDao = new BrandDao(getDatabase());
        ModelDao modelDao = new ModelDao(getDatabase());

        result.location = fixedAssetDetailDao.findById(locationId);
        // The brands are not filtered by locationId or productId.
        result.lookupValues = brandDao.findAll();
        // productId is passed to findByBrandId, so models are filtered with it as a brand id.
        result.itemDetails = modelDao.findByBrandId(productId);

        return result;
    }
}
