/*
 * Reads the links between assets and roles in FixedAssetRoles. findByFixedAssetId returns every
 * role row for one asset, and mapRow copies the two integer columns into a RoleAssignment. The
 * same table backs the role filter in InventoryEntryDao.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.RoleAssignment;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class FixedAssetRoleDao extends DatabaseTable {

	private static final String[] columns = new String[] {
		"FixedAssetID",
		"RoleID"
	};

	public FixedAssetRoleDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected String getTableName() {
		return "FixedAssetRoles";
	}

	@Override
	protected String[] getColumns() {
		return columns;
	}

	public List<RoleAssignment> findByFixedAssetId(int fixedAssetId) {
		return queryAll("FixedAssetID = ?", Integer.toString(fixedAssetId));
	}

	@Override
	protected RoleAssignment mapRow(Cursor cursor) {
		RoleAssignment role = new RoleAssignment();

		role.fixedAssetId = cursor.getInt(0);
		role.roleId = cursor.getInt(1);

		return role;
	}
}
