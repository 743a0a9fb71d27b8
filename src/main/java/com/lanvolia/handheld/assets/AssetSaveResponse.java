/*
 * Server reply to a save: along with the error data from ErrorResponse, it carries the asset's ID,
 * Code and DefaultLocation.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.handheld.api.EntityIdHolder;
import com.lanvolia.handheld.api.ErrorResponse;
import com.google.gson.annotations.SerializedName;

public class AssetSaveResponse extends ErrorResponse {

    //region properties

    @SerializedName("ID")
    public int id;

    @SerializedName("Code")
    public String code;

    @SerializedName("DefaultLocation")
    public EntityIdHolder defaultLocation;

    //endregion
}
