/*
 * Echoes the assetId and rfid that a status query used, along with every merged asset record the
 * query found.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAssetMerge;

import java.util.List;

public class AssetStatusResult extends ResultBase {

    //region properties

    public int assetId;
    public String rfid;
    public List<FixedAssetMerge> matchingAssets;

    //endregion
}
