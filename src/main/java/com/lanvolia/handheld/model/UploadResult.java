/*
 * Upload outcome read from JSON: a process result message and the time the upload started.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UploadResult extends Entity {

    @SerializedName("ProcessResultMessage")
    public String processResultMessage;

    @SerializedName("UploadStartTime")
    public Date uploadStartTime;

}
