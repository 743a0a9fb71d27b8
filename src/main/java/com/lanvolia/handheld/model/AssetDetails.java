/*
 * Carries display texts for one asset, with names rather than ids, and joins some of them into
 * single strings for display.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;
import com.lanvolia.core.codec.StringUtils;

public class AssetDetails extends Entity {


    @SerializedName("DefaultLocationName")
    public String defaultLocationName;

    @SerializedName("LastLocationName")
    public String lastLocationName;

    @SerializedName("AssignedPersonnelName")
    public String assignedPersonnelName;

    @SerializedName("AssignedPersonnelLastName")
    public String assignedPersonnelLastName;

    @SerializedName("CategoryName")
    public String categoryName;

    @SerializedName("ModelName")
    public String modelName;


    @SerializedName("BrandName")
    public String brandName;

    @SerializedName("ConditionNamee")
    public String conditionName;


    @SerializedName("StatusName")
    public String statusName;


    public String getAssignedPersonnelFullName () {

        // Trim drops the space when one part is empty or null.
        return (StringUtils.nullToEmpty(this.assignedPersonnelName) + " " + StringUtils.nullToEmpty(this.assignedPersonnelLastName)).trim();
    }

    public String getBrandAndModel () {

        // Joins brand and model with a single space and, unlike getAssignedPersonnelFullName,
        // applies no null-to-empty or trim step.
        return this.brandName + " " +this.modelName;
    }
}
