/*
 * Branch-switch reply in which hasPersonnel returns true for any PersonnelID other than 0,
 * including negative values.
 */
package com.lanvolia.handheld.login;

import com.lanvolia.handheld.api.ErrorResponse;
import com.google.gson.annotations.SerializedName;

public class SetCurrentBranchResponse extends ErrorResponse {
    public boolean hasPersonnel() {
        return personnelId != 0;
    }

    @SerializedName("PersonnelID")
    public int personnelId;
}
