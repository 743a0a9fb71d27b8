package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.handheld.api.query.BrandDao;
import com.lanvolia.handheld.api.query.FixedAssetDetailDao;
import com.lanvolia.handheld.api.query.ModelDao;

/**
 * Local database task that gathers one asset's details, every brand, and the models for one
 * brand into an AssetEditDataResponse.
 */
public class AssetEditDataRequest extends TaskBase {

    public int assetId;
    public int brandId;

    public AssetEditDataRequest(TaskContext context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return AssetEditDataResponse.class;
    }

    @Override
    protected ResultBase queryResponse() {

        return loadResponse();
    }

    protected AssetEditDataResponse loadResponse() {

        AssetEditDataResponse result = new AssetEditDataResponse();
        FixedAssetDetailDao fixedAssetDetailDao = new FixedAssetDetailDao(getDatabase());
        BrandDao brandDao = new BrandDao(getDatabase());
        ModelDao modelDao = new ModelDao(getDatabase());

        result.details = fixedAssetDetailDao.findById(assetId);
        // The brands are not filtered by assetId or brandId.
        result.brands = brandDao.findAll();
        result.models = modelDao.findByBrandId(brandId);

        return result;
    }
}
