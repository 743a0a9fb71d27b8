/*
 * Asks the server whether a tag is already active. The NFCID, ActiveID and DataType fields go as
 * the JSON body of AssetService.checkTagExists. createCall passes this object itself, and the base
 * request group expects a TagExistsResponse.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;

public class TagExistsRequest extends BaseRequestGroup<AssetService, TagExistsResponse> {

    //region properties

    @SerializedName("NFCID")
    public String nfcId;

    @SerializedName("ActiveID")
    public String activeId;

    /**
     * Sent as a plain int, so it is 0 when left unset.
     */
    @SerializedName("DataType")
    public int dataType;

    //endregion

    //region constructors

    public TagExistsRequest(DataCallback callback) {
        super(callback);
    }

    //endregion

    //region abstract members

    @Override
    protected Call<TagExistsResponse> createCall(AssetService service) {
        return service.checkTagExists(this);
    }

    @Override
    protected Class getResponseClass() {
        return TagExistsResponse.class;
    }

    @Override
    protected Class<AssetService> getApiClass() {
        return AssetService.class;
    }

    //endregion
}
