/*
 * Wraps a fixed asset as an AttachedFile whose file URL is the asset's thumbnail URL.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class FixedAssetItem extends AttachedFile {

    public FixedAssetItem() {

    }

    public FixedAssetItem(FixedAsset fixedAsset) {
        this.fixedAsset = fixedAsset;
    }

    @SerializedName("FixedAsset")
    public FixedAsset fixedAsset;

    /**
     * fixedAsset must be set; the no-argument constructor leaves it null.
     */
    @Override
    public String getFileUrl() {
        return fixedAsset.getThumbnailUrl();
    }
}
