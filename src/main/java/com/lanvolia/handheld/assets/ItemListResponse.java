/*
 * Holds the category list that ItemListRequest built with TreeUtils.buildTree.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetCategory;

import java.util.List;

public class ItemListResponse extends ResultBase {
    public List<AssetCategory> items;
}
