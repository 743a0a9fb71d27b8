/*
 * Server answer to a tag check: whether the tag exists, whether it can be assigned and whether its
 * battery is low, plus the ErrorResponse data.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.handheld.api.ErrorResponse;
import com.google.gson.annotations.SerializedName;

public class TagExistsResponse extends ErrorResponse {

    //region properties

    @SerializedName("Exists")
    public boolean exists;

    @SerializedName("IsAssignable")
    public boolean isAssignable;

    @SerializedName("BatteryLow")
    public boolean batteryLow;

    //endregion
}
