/*
 * Remote request for the custom field definitions of one asset category. createCall passes this
 * object itself to AssetService.getCustomFieldDefinitions, and Gson names categoryId CategoryID
 * when the object is serialized.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

public class CustomFieldRequest extends BaseRequestGroup<AssetService, CustomFieldResponse> {

    public CustomFieldRequest(DataCallback callback) {
        super(callback);
    }

    @Override
    protected retrofit2.Call<CustomFieldResponse> createCall(AssetService api) {

        return api.getCustomFieldDefinitions(this);
    }

    @Override
    protected Class getResponseClass() {
        return CustomFieldResponse.class;
    }

    @Override
    protected Class<AssetService> getApiClass() {
        return AssetService.class;
    }

    @SerializedName(value = "CategoryID")
    public int categoryId;
}
