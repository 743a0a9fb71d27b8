/*
 * Record of parent asset card ids read from JSON, with no behaviour of its own.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class ParentAssetCard extends Entity {

    @SerializedName("ParentAssetCardID")
    public int parentAssetCardId;

    @SerializedName("ParentAssetCardID")
    public int secondParentAssetCardId;

}
