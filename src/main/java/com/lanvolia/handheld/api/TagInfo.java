/*
 * Gson-mapped description of one tag; each field is filled from the JSON key in its annotation,
 * and absent keys leave Java defaults.
 */
package com.lanvolia.handheld.api;

import com.google.gson.annotations.SerializedName;

public class TagInfo {

    @SerializedName("HumanReadableIdentity")
    public String humanReadableIdentity;

    @SerializedName("Identity")
    public String identity;

    @SerializedName("DataType")
    public int dataType;

    @SerializedName("TagTypeID")
    public int tagTypeId;

    @SerializedName("TrackingType")
    public int trackingType;

}
