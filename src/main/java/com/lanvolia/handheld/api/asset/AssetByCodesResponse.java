package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

/**
 * Holds the fixed assets matched by AssetByCodesRequest's codes.
 */
public class AssetByCodesResponse extends ResultBase {
    public List<FixedAsset> assets;
}
