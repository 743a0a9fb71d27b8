/*
 * Per-location asset tally for a category, brand and model, holding actual, planned and set counts
 * beside copies of the location, category, brand and model names. No field is computed here; all
 * come from JSON.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class LocationAssetCount extends Entity {

    @SerializedName("ActualAssetCount")
    public int actualAssetCount;

    @SerializedName("BrandID")
    public int brandId;

    @SerializedName("BrandName")
    public String brandName;

    @SerializedName("CategoryID")
    public int categoryId;

    @SerializedName("CategoryName")
    public String categoryName;

    @SerializedName("LocationCode")
    public String locationCode;

    @SerializedName("LocationID")
    public int locationId;

    @SerializedName("LocationName")
    public String locationName;

    @SerializedName("ModelID")
    public int modelId;

    @SerializedName("ModelName")
    public String modelName;

    @SerializedName("PlannedAssetCount")
    public int plannedAssetCount;

    @SerializedName("SetAssetCount")
    public int setAssetCount;
}
