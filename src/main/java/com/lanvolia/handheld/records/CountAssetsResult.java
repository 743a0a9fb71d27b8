/*
 * Asset selections found for one count by CountAssetsQuery's entry query.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetSelection;

import java.util.List;

public class CountAssetsResult extends ResultBase {

    public List<AssetSelection> assetSelections;

}
