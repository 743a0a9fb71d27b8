/*
 * Asset card types matching the category, brand and model given to MovementListRequest.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetCardType;

import java.util.List;

public class MovementListResponse extends ResultBase {
    public List<AssetCardType> assetCards;
}
