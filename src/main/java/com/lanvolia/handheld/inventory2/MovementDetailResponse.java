/*
 * Asset card types gathered across the parent cards of one fixed asset.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.AssetCardType;

import java.util.List;

public class MovementDetailResponse extends ResultBase {
    public List<AssetCardType> items;
}
