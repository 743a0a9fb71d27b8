package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.RoleAssignment;

import java.util.List;

/**
 * Role assignments of one fixed asset, loaded by AssetRolesQuery.
 */
public class AssetRolesResult extends ResultBase {

    public List<RoleAssignment> roleAssignments;

}
