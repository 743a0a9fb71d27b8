/*
 * Holds an asset card type read from JSON through Gson. It carries each brand, category and model
 * id together with its name, and it has no behaviour of its own.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class AssetCardType extends Entity {

    @SerializedName("AssetCardTypeID")
    public int assetCardTypeId;

    @SerializedName("AssetCardTypeSystemID")
    public int assetCardTypeSystemId;

    @SerializedName("BrandID")
    public int brandId;

    @SerializedName("BrandName")
    public String brandName;

    @SerializedName("CategoryID")
    public int categoryId;

    @SerializedName("CategoryName")
    public String categoryName;

    @SerializedName("ModelID")
    public int modelId;

    @SerializedName("ModelName")
    public String modelName;

    @SerializedName("Name")
    public String name;

    /**
     * Count taken as given from JSON; nothing in this class updates it.
     */
    @SerializedName("NumberOfVoucherItemsSaved")
    public int numberOfVoucherItemsSaved;

}
