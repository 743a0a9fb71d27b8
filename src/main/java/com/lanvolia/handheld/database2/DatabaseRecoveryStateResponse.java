/*
 * Recovery state reply: inherited error fields plus one flag read from IsRecoveryEnabled.
 */
package com.lanvolia.handheld.database2;

import com.lanvolia.handheld.api.ErrorResponse;
import com.google.gson.annotations.SerializedName;

public class DatabaseRecoveryStateResponse extends ErrorResponse {

    @SerializedName("IsRecoveryEnabled")
    public boolean isRecoveryEnabled;

}
