/*
 * Links a fixed asset id to a location id and carries the location's code and name alongside.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class FixedAssetLocation extends Entity {

    @SerializedName("FixedAssetID")
    public int fixedAssetId;

    @SerializedName("LocationID")
    public int locationId;

    @SerializedName("LocationCode")
    public String locationCode;

    @SerializedName("LocationName")
    public String locationName;
}
