package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

import java.util.List;

/**
 * Holds the fixed assets matched by CategoryListRequest's codes.
 */
public class CategoryListResponse extends ResultBase {
    public List<FixedAsset> categories;
}
