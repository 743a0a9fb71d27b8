/*
 * Role record from JSON; getId returns the inherited entity id to meet the inventory Role
 * interface.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class Role extends Entity implements com.lanvolia.handheld.emdk.inventory.Role {

    @SerializedName("SystemID")
    public int systemId;

    @SerializedName("RoleName")
    public String roleName;

    @Override
    public int getId() {
        return id;
    }
}
