/*
 * Line item on a voucher that links an asset card id and a voucher id with an item number, unit,
 * warranty duration and category, brand and model ids and names. All fields come from JSON, and
 * nothing here computes or checks them.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class VoucherItem extends Entity {

    @SerializedName("AssetCardID")
    public int assetCardId;

    @SerializedName("VoucherID")
    public int voucherId;

    @SerializedName("ItemNo")
    public String itemNo;

    @SerializedName("Unit")
    public int unit;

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

    @SerializedName("WarrantyDuration")
    public int warrantyDuration;

}
