/*
 * Reads the fixed asset categories that a count assignment covers. findByAssignment runs one raw
 * recursive query and maps the rows with fromCursor; the other methods only serve the base class.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.AssetCategory;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class FixedAssetCategoryDao extends DatabaseTable {
	private static final String[] fixedAssetCategoryColumns = new String[] {
		"LocalFixedAssetCategoryId",
		"ID",
		"Code",
		"NameTr",
		"NameEn",
		"ParentCategoryID",
	};

	public FixedAssetCategoryDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		return "FixedAssetCategories";
	}

	public List<AssetCategory> findByAssignment(int countAssignmentId) {
		return mapAll(
			rawQuery(
				"WITH RECURSIVE\n" +
				"AssignedCategories(ID) AS\n" +
				"(\n" +
				"SELECT CountAssignmentCategories.CategoryID\n" +
				"FROM CountAssignmentCategories\n" +
				"WHERE CountAssignmentCategories.CountAssignmentID = ?\n" +
				"),\n" +
				"ChildCategories(ID) AS\n" +
				"(\n" +
				"SELECT ID FROM FixedAssetCategories\n" +
				"WHERE ID IN AssignedCategories\n" +
				"UNION ALL\n" +
				"SELECT FixedAssetCategories.ID\n" +
				"FROM FixedAssetCategories, ChildCategories\n" +
				"WHERE FixedAssetCategories.ParentCategoryID = ChildCategories.ID\n" +
				")\n" +
				"SELECT \n" +
				"FixedAssetCategories.LocalFixedAssetCategoryID,\n" +
				"FixedAssetCategories.ID,\n" +
				"FixedAssetCategories.Code,\n" +
				"FixedAssetCategories.NameTr,\n" +
				"FixedAssetCategories.NameEn,\n" +
				"CASE WHEN (FixedAssetCategories.ParentCategoryID IN ChildCategories) THEN FixedAssetCategories.ParentCategoryID\n" +
				"ELSE '' END ParentCategoryID\n" +
				"FROM FixedAssetCategories\n" +
				"WHERE ID IN ChildCategories\n" +
				"ORDER BY ID",
				Integer.toString(countAssignmentId)
			)
		);
	}

	protected AssetCategory fromCursor(Cursor cursor) {
		AssetCategory category = new AssetCategory();
		// Column 0, the local id, is selected but not mapped.
		category.id = cursor.getInt(1);
		category.code = cursor.getString(2);
		category.nameTr = cursor.getString(3);
		category.nameEn = cursor.getString(4);
		// A parent outside the returned set comes back as an empty value, which getInt reads as 0,
		// so top categories of the set have parent 0.
		category.parentCategoryId = cursor.getInt(5);
		return category;
	}

	@Override
	protected String[] getColumns() {
		return fixedAssetCategoryColumns;
	}
}
