/*
 * Describes one asset count read from JSON, with its date, start and completion state, and scope
 * lists of categories, locations and roles.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Count extends Entity {

    @SerializedName("CountID")
    public int countId;

    @SerializedName("CountName")
    public String countName;

    @SerializedName("PersonnelID")
    public int personnelId;

    @SerializedName("ContainsAllCategories")
    public boolean containsAllCategories;

    @SerializedName("ContainsAllRoles")
    public boolean containsAllRoles;

    @SerializedName("CountDate")
    public Date countDate;

    @SerializedName("GUID")
    public String guid;

    @SerializedName("IsStarted")
    public boolean isStarted;

    @SerializedName("StartDate")
    public Date startDate;

    @SerializedName("IsCompleted")
    public boolean isCompleted;

    /**
     * The five list fields have no SerializedName, so Gson matches them by their Java names; JSON
     * without them leaves them null.
     */
    public List<AssetCategory> assignments;

    public List<AssetCategory> unassignedAssignments;

    public List<Location> includedLocations;

    public List<Location> excludedLocations;

    public List<Role> includedRoles;
}
