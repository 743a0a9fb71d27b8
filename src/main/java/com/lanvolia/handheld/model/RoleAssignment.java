/*
 * Links a fixed asset to a role and exposes that link through the Role interface.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import com.lanvolia.handheld.emdk.inventory.Role;

/**
 * Bir cihaza ait atanmis rol.
 */
public class RoleAssignment extends Entity implements Role {

    /**
     * Cihazin id'si.
     */
    @SerializedName("FixedAssetID")
    public int fixedAssetId;

    /**
     * Rolun id'si.
     */
    @SerializedName("RoleID")
    public int roleId;


    /**
     * Returns roleId rather than the record's own id, so callers that go through Role get the
     * role's id.
     */
    @Override
    public int getId() {
        return roleId;
    }
}
