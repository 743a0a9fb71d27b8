/*
 * Reads and writes fixed-asset rows. Lookups go through one joined view of FixedAssets with its
 * default location, its model and any pending RFID, serial or location merge. The base
 * DatabaseTable gets that view through getTableName and getColumns, and mapRow turns each row into
 * a FixedAsset, so the columns array and mapRow's indices must change together. findByCriteria
 * writes its own SQL but repeats the same columns and joins, so mapRow still fits its rows. Writes
 * go straight to FixedAssets without the joins.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.AssetBundle;
import com.lanvolia.handheld.model.FixedAsset;

import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

public class FixedAssetDao extends DatabaseTable {

	/**
	 * Order matters because mapRow reads by position. It skips LocalFixedAssetID at 0 and never
	 * reads the final CASE column, which gives the pending merged location when there is one and
	 * the default location otherwise; findByCriteria sorts on it.
	 */
	private static final String[] columns = new String[] {
		"FixedAssets.LocalFixedAssetID",
		"FixedAssets.ID",
		"FixedAssets.BranchID",
		"FixedAssets.Name",
		"FixedAssets.Code",
		"FixedAssets.CategoryID",
		"FixedAssets.FixedAssetStatusID",
		"FixedAssets.SerialNo",
		"FixedAssets.LHSerialNo",
		"FixedAssets.MacID",
		"FixedAssets.AssignedPersonnelID",
		"FixedAssets.RFID",
		"FixedAssets.HumanReadableRFID",
		"FixedAssets.DeviceID",
		"FixedAssets.ModelID",
		"FixedAssets.DefaultLocationID",
		"FixedAssets.PhysicalConditionID",
		"FixedAssets.LastUpdatedDate",
		"FixedAssets.DebitPersonnelID",
		"FixedAssets.LastReadTime",
		"FixedAssets.LocationID",
		"Locations.Code || ' - '|| Locations.Name as DefaultLocationName",
		"Models.BrandID as BrandID",
		"FixedAssetMerges.RFID as RFIDToMerge",
		"FixedAssetMerges.LHSerialNo as LHSerialNoToMerge",
		"FixedAssetLocationMerges.LocationID as LocationIDToMerge",
		"CASE WHEN FixedAssetLocationMerges.LocationID IS NULL THEN "
			+ "FixedAssets.DefaultLocationID"
			+ " ELSE FixedAssetLocationMerges.LocationID END MergedOrDefaultLocationID" };

	public FixedAssetDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected String getTableName() {
		// The inner joins drop any asset whose DefaultLocationID or ModelID has no matching row,
		// so such assets never appear in these lookups. The left joins keep assets that have no
		// merge rows and give them null merge columns.
		return "FixedAssets"
				+ " INNER JOIN Locations ON FixedAssets.DefaultLocationID = Locations.ID"
				+ "\nINNER JOIN Models ON FixedAssets.ModelID = Models.ID"
				+ "\nLEFT JOIN FixedAssetMerges ON FixedAssets.ID = FixedAssetMerges.ID"
				+ "\nLEFT JOIN FixedAssetLocationMerges ON FixedAssets.ID = FixedAssetLocationMerges.ID";
	}

	@Override
	protected String[] getColumns() {
		return columns;
	}

	/**
	 * Builds one placeholder per RFID: three tags give "FixedAssets.RFID IN (?,?,?)", bound to the
	 * three values in list order.
	 */
	public List<FixedAsset> findByRfids(List<String> rfids) {
		// An empty list still runs a query. It binds a single empty string, so only assets whose
		// RFID is stored as '' can come back.
		if (rfids.isEmpty()) {
			return queryAll("FixedAssets.RFID IN (?)", "");
		}
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < rfids.size(); i++) {
			if (i > 0) {
				placeholders.append(',');
			}
			placeholders.append('?');
		}
		return queryAll("FixedAssets.RFID IN (" + placeholders + ")", rfids.toArray(new String[0]));
	}

	/**
	 * This lookup and the two below keep only the first row queryFirst yields, so other assets
	 * sharing the same value are not reported.
	 */
	public FixedAsset findByLhSerialNo(String lhSerialNo) {
		return (FixedAsset) queryFirst("FixedAssets.LHSerialNo = ?", lhSerialNo);
	}

	public FixedAsset findByRfid(String rfid) {
		return (FixedAsset) queryFirst("FixedAssets.RFID = ?", rfid);
	}

	public FixedAsset findByDeviceId(String deviceId) {
		return (FixedAsset) queryFirst("FixedAssets.DeviceID = ?", deviceId);
	}

	/**
	 * Overwrites only the listed columns of the row with this ID. Status, assigned personnel,
	 * physical condition, dates and LocationID stay as stored. Arguments must follow the
	 * placeholders in order, with the ID last.
	 */
	public void update(FixedAsset fixedAsset) {

		execSql("UPDATE FixedAssets SET "
				+ "BranchID = ?, "
				+ "Name = ?, "
				+ "Code = ?, "
				+ "CategoryID = ?, "
				+ "SerialNo = ?, "
				+ "LHSerialNo = ?, "
				+ "RFID = ?, "
				+ "HumanReadableRFID = ?, "
				+ "DeviceID = ?, "
				+ "ModelID = ?, "
				+ "MacID = ?, "
				+ "DefaultLocationID = ?, "
				+ "DebitPersonnelID = ? " + '\n'
				+ "WHERE FixedAssets.ID = ?",
				fixedAsset.branchId,
				fixedAsset.name,
				fixedAsset.code,
				fixedAsset.categoryId,
				fixedAsset.serialNo,
				fixedAsset.lhSerialNo,
				fixedAsset.rfid,
				fixedAsset.humanReadableRfid,
				fixedAsset.deviceId,
				fixedAsset.modelId,
				fixedAsset.macId,
				fixedAsset.defaultLocationId,
				fixedAsset.debitPersonnelId, fixedAsset.id);
	}

	/**
	 * The argument order follows this column list, which puts DefaultLocationID before MacID, the
	 * reverse of update. Columns that are not listed get their default or NULL.
	 */
	public void insert(FixedAsset fixedAsset) {

		execSql("INSERT INTO FixedAssets ("
				+ "ID, "
				+ "BranchID, "
				+ "Name, "
				+ "Code, "
				+ "CategoryID, "
				+ "SerialNo, "
				+ "LHSerialNo, "
				+ "RFID, "
				+ "HumanReadableRFID, "
				+ "DeviceID, "
				+ "ModelID, "
				+ "DefaultLocationID, "
				+ "MacID, "
				+ "DebitPersonnelID"
				+ ")" + '\n'
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				fixedAsset.id,
				fixedAsset.branchId,
				fixedAsset.name,
				fixedAsset.code,
				fixedAsset.categoryId,
				fixedAsset.serialNo,
				fixedAsset.lhSerialNo,
				fixedAsset.rfid,
				fixedAsset.humanReadableRfid,
				fixedAsset.deviceId,
				fixedAsset.modelId,
				fixedAsset.defaultLocationId,
				fixedAsset.macId,
				fixedAsset.debitPersonnelId);
	}

	/**
	 * The IDs are written into the SQL text, joined with ", ", rather than bound as parameters.
	 */
	public List<FixedAsset> findByIds(List<Integer> ids) {
		return queryAll("FixedAssets.ID IN (" + StringUtils.join(", ", ids) + ")");
	}

	/**
	 * Stamps LastUpdatedDate with the current time through formatDate; mapRow later reads it back
	 * with parseDate.
	 */
	public void updatePhysicalCondition(int fixedAssetId, int physicalConditionId) {
		execSql("UPDATE FixedAssets SET "
				+ "PhysicalConditionID = ?, "
				+ "LastUpdatedDate = ? "
				+ "WHERE FixedAssets.ID = ?",
				physicalConditionId, formatDate(new Date()), fixedAssetId);
	}

	// Doubles single quotes so that the value can be placed inside an SQL string literal
	private static String escape(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * A zero ID or an empty text field turns its filter off. For example, categoryId 0 skips the
	 * category test, and an empty name skips the name LIKE.
	 */
	public List<FixedAsset> findByCriteria(final AssetBundle info) {
		String sql = "SELECT * FROM" + '\n';
		sql += "(" + '\n';
		// The recursive CTE collects the chosen category and every descendant. If category 5 has
		// child 7 and grandchild 9, ParentCategories holds 5, 7 and 9.
		sql += "WITH RECURSIVE\nParentCategories(ID) AS \n(" + '\n';
		sql += "SELECT FixedAssetCategories.ID FROM FixedAssetCategories WHERE FixedAssetCategories.ID = " + info.categoryId + '\n';
		sql += "UNION ALL" + '\n';
		sql += "SELECT FixedAssetCategories.ID FROM FixedAssetCategories, ParentCategories WHERE "
				+ "FixedAssetCategories.ParentCategoryID = ParentCategories.ID" + '\n';
		sql += ")" + '\n';
		// Text filters pass through escape and match anywhere in the value via LIKE '%...%'.
		sql += "SELECT " + StringUtils.join(",", columns)
				+ " FROM FixedAssets"
				+ " INNER JOIN Locations ON FixedAssets.DefaultLocationID = Locations.ID" + '\n'
				+ "INNER JOIN Models ON FixedAssets.ModelID = Models.ID" + '\n'
				+ "LEFT JOIN FixedAssetMerges ON FixedAssets.ID = FixedAssetMerges.ID" + '\n'
				+ "LEFT JOIN FixedAssetLocationMerges ON FixedAssets.ID = FixedAssetLocationMerges.ID WHERE "
				+ "(" + info.categoryId + " = 0 OR FixedAssets.CategoryID IN ParentCategories)" + '\n'
				+ "AND ('" + escape(info.serialNo) + "' = '' OR FixedAssets.SerialNo LIKE '%" + escape(info.serialNo) + "%')" + '\n'
				+ "AND ('" + escape(info.lhSerialNo) + "' = '' OR FixedAssets.LHSerialNo LIKE '%" + escape(info.lhSerialNo) + "%')" + '\n'
				+ "AND ('" + escape(info.name) + "' = '' OR FixedAssets.Name LIKE '%" + escape(info.name) + "%')" + '\n'
				+ "AND ('" + escape(info.code) + "' = '' OR FixedAssets.Code LIKE '%" + escape(info.code) + "%')" + '\n'
				+ "AND (" + info.brandId + " = 0 OR Models.BrandID = " + info.brandId + ")" + '\n'
				+ "AND (" + info.modelId + " = 0 OR FixedAssets.ModelID = " + info.modelId + ")" + '\n';
		sql += ") AS FilteredAsset \n";
		// With sub-locations, a second recursive CTE is put before the whole statement. It
		// collects the location and every descendant through ParentLocationID, and the outer
		// filter tests DefaultLocationID against that set. Otherwise only an exact match counts. A
		// locationId of 0 matches every location either way.
		if (info.includeSubLocations) {
			String parentLocationsCte;
			parentLocationsCte = "WITH RECURSIVE\nParentLocations(ID) AS\n(" + '\n';
			parentLocationsCte += "SELECT Locations.ID FROM Locations"
					+ " WHERE Locations.ID = " + info.locationId + '\n';

			parentLocationsCte += "UNION ALL" + '\n';

			parentLocationsCte += "SELECT Locations.ID FROM Locations, ParentLocations "
					+ "WHERE Locations.ParentLocationID = ParentLocations.ID" + '\n';

			parentLocationsCte += ")\n";

			sql = parentLocationsCte + sql;

			sql += "WHERE (" + info.locationId + " = 0 OR FilteredAsset.DefaultLocationID IN ParentLocations)" + " ";
		} else {
			sql += "WHERE (" + info.locationId + " = 0 OR FilteredAsset.DefaultLocationID = " + info.locationId + ")";
		}
		// Keeps only assets whose RFID is null or empty and that have no RFID waiting in
		// FixedAssetMerges.
		if (info.onlyWithoutRfid) {
			sql += " AND ((FilteredAsset.RFID IS NULL OR FilteredAsset.RFID = '') AND FilteredAsset.RFIDToMerge IS NULL)";
		}
		if (info.onlyUnmergedLocations) {
			sql += " AND (FilteredAsset.LocationIDToMerge IS NULL)";
		}
		// Sorting this way lists an asset with a pending location merge under the merged location
		// rather than its default one.
		sql += "ORDER BY FilteredAsset.MergedOrDefaultLocationID";

		return mapAll(rawQuery(sql));
	}

	@Override
	protected FixedAsset mapRow(Cursor cursor) {
		FixedAsset fixedAsset = new FixedAsset();

		fixedAsset.id = cursor.getInt(1);
		fixedAsset.branchId = cursor.getInt(2);
		fixedAsset.name = cursor.getString(3);
		fixedAsset.code = cursor.getString(4);
		fixedAsset.categoryId = cursor.getInt(5);
		fixedAsset.fixedAssetStatusId = cursor.getInt(6);
		fixedAsset.serialNo = cursor.getString(7);
		fixedAsset.lhSerialNo = cursor.getString(8);
		fixedAsset.macId = cursor.getString(9);
		fixedAsset.assignedPersonnelId = cursor.getInt(10);
		fixedAsset.rfid = cursor.getString(11);
		fixedAsset.humanReadableRfid = cursor.getString(12);
		fixedAsset.deviceId = cursor.getString(13);
		fixedAsset.modelId = cursor.getInt(14);
		fixedAsset.defaultLocationId = cursor.getInt(15);
		fixedAsset.physicalConditionId = cursor.getInt(16);
		fixedAsset.lastUpdatedDate = parseDate(cursor.getString(17));
		fixedAsset.debitPersonnelId = cursor.getInt(18);
		fixedAsset.lastReadTime = parseDate(cursor.getString(19));
		fixedAsset.locationId = cursor.getInt(20);
		fixedAsset.locationName = cursor.getString(21);
		fixedAsset.brandId = cursor.getInt(22);
		fixedAsset.rfidToMerge = cursor.getString(23);
		fixedAsset.lhSerialNoToMerge = cursor.getString(24);
		fixedAsset.locationIdToMerge = cursor.getInt(25);

		return fixedAsset;
	}
}
