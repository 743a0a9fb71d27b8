/*
 * Personnel record from JSON with local and server ids and identity details, shown through
 * Displayable by full name.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.ui.Displayable;
import com.google.gson.annotations.SerializedName;

public class Personnel extends Entity implements Displayable {

    @SerializedName("LocalPersonnelID")
    public int localPersonnelId;

    @SerializedName("ID")
    public int personnelId;

    @SerializedName("RegistrationNumber")
    public String registrationNumber;

    @SerializedName("IdentityNumber")
    public String identityNumber;

    @SerializedName("FirstName")
    public String firstName;

    @SerializedName("LastName")
    public String lastName;

    @SerializedName("UserGUID")
    public String userGuid;

    @Override
    public String getDisplayText() {
        return getFullName();
    }

    /**
     * Joins first and last name with one space, e.g. "First" and "Last" give "First Last"; a null
     * part prints as "null".
     */
    public String getFullName() {
        return String.format("%1$s %2$s", firstName, lastName);
    }
}
