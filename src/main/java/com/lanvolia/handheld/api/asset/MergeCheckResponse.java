package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the merge check: two batch-wide flags and two id lists.
 */
public class MergeCheckResponse extends ResultBase {

    //region properties

    public boolean hasInvalidAssets;
    public boolean hasErrors;
    public List<Integer> assetIds;
    public List<Integer> mergedAssetIds;

    //endregion

    //region constructors

    public MergeCheckResponse() {
        hasErrors = false;
        hasInvalidAssets = false;
        // The lists start empty, never null, so the task can add to them directly.
        assetIds = new ArrayList<>();
        mergedAssetIds = new ArrayList<>();
    }

    //endregion
}
