/*
 * Describes a fixed asset to save on the server, with each field sent under the JSON name in its
 * SerializedName annotation. The base request group builds the call through createCall, which
 * posts this object to AssetService.saveAsset. The base class is told to expect an
 * AssetSaveResponse and to use the AssetService interface. The DataCallback given to the
 * constructor goes to the base class.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.lanvolia.handheld.api.EntityIdHolder;
import com.lanvolia.handheld.api.TagInfo;
import com.lanvolia.handheld.model.KeyValue;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;

public class AssetSaveRequest extends BaseRequestGroup<AssetService, AssetSaveResponse> {

    //region properties

    @SerializedName("ID")
    public int id;

    @SerializedName("Code")
    public String code;

    /**
     * Linked entities such as category, location, brand, model and personnel are sent as
     * EntityIdHolder objects, not bare ids.
     */
    @SerializedName("Category")
    public EntityIdHolder category;

    @SerializedName("Name")
    public String name;

    @SerializedName("SerialNo")
    public String serialNo;

    @SerializedName("LHSerialNo")
    public String lhSerialNo;

    @SerializedName("MacID")
    public String macId;

    @SerializedName("DefaultLocation")
    public EntityIdHolder defaultLocation;

    @SerializedName("Brand")
    public EntityIdHolder brand;

    @SerializedName("Model")
    public EntityIdHolder model;

    @SerializedName("DebtPersonnel")
    public EntityIdHolder debtPersonnel;

    /**
     * Key and value pairs sent with the asset under MobileDictionaryItemList.
     */
    @SerializedName("MobileDictionaryItemList")
    public List<KeyValue> mobileDictionaryItems;

    /**
     * Tag data sent with the asset, one TagInfo per entry.
     */
    @SerializedName("DataIdentityContractList")
    public List<TagInfo> dataIdentityContracts;

    //endregion

    //region constructors

    public AssetSaveRequest(DataCallback callback) {
        super(callback);
    }

    //endregion

    //region abstract members

    @Override
    protected Call<AssetSaveResponse> createCall(AssetService service) {
        // Passing this makes the request object itself the body, so every annotated field above
        // goes into the payload.
        return service.saveAsset(this);
    }

    @Override
    protected Class getResponseClass() {
        return AssetSaveResponse.class;
    }

    @Override
    protected Class<AssetService> getApiClass() {
        return AssetService.class;
    }

    //endregion
}
