/*
 * Gson-mapped branch record that pairs a branch GUID string with its name and has no logic.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class Branch extends Entity {

    @SerializedName("BranchGUID")
    public String branchGuid;

    @SerializedName("BranchName")
    public String branchName;
}
