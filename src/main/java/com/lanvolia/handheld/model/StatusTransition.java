/*
 * Pairs a from-status id with a to-status id under a parameter group code and has no logic.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class StatusTransition extends Entity {

    @SerializedName("ParameterGroupCode")
    public int parameterGroupCode;

    @SerializedName("FromStatusID")
    public int fromStatusId;

    @SerializedName("ToStatusID")
    public int toStatusId;


}
