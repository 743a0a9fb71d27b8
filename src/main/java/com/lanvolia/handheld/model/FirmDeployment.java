/*
 * Gson-mapped settings for one firm's deployment: its identifier, a service URL, the firm name and
 * the list of branch contracts.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FirmDeployment extends Entity {


    @SerializedName("DeploymentGUID")
    public String deploymentGuid;

    @SerializedName("LighthouseWCFURL")
    public String lighthouseWcfUrl;

    /**
     * Sirket adi.
     */
    @SerializedName("FirmName")
    public String firmName;


    @SerializedName("BranchContractList")
    public ArrayList<Branch> branchContracts;
}
