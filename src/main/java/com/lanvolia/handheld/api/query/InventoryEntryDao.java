/*
 * Lists assets that have a non-empty RFID and a default location among the chosen locations,
 * optionally narrowed by category or role. getTableName supplies an SQL template with numeric
 * tokens, and buildQuery fills them from the lists and flags. queryEntries passes the result to
 * SQLiteDatabase.query as the table argument, so the statement becomes SELECT columns FROM that
 * text. mapRow turns each row into an AssetSelection holding the tag and, when found, the asset.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.codec.BooleanUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.model.AssetSelection;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.Role;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class InventoryEntryDao extends DatabaseTable {

	/**
	 * This list has no LocalFixedAssetID, LHSerialNo, MacID or HumanReadableRFID, so the indices
	 * in mapRow differ from those in FixedAssetDao.
	 */
	private static final String[] columns = new String[] {
		"EntryRFID",
		"IsInAssignedLocations",
		"FixedAssets.ID",
		"FixedAssets.BranchID",
		"FixedAssets.Name",
		"FixedAssets.Code",
		"FixedAssets.CategoryID",
		"FixedAssets.FixedAssetStatusID",
		"FixedAssets.SerialNo",
		"FixedAssets.AssignedPersonnelID",
		"FixedAssets.RFID",
		"FixedAssets.DeviceID",
		"FixedAssets.ModelID",
		"FixedAssets.DefaultLocationID",
		"FixedAssets.PhysicalConditionID",
		"FixedAssets.LastUpdatedDate",
		"FixedAssets.DebitPersonnelID",
		"FixedAssets.LastReadTime",
		"FixedAssets.LocationID",
		"Locations.Code || ' - '|| Locations.Name as DefaultLocationName",
		"Models.BrandID as BrandID"
	};

	public InventoryEntryDao(SQLiteDatabase database) {
		super(database);
	}

	// -10, -20/-21 and -30/-31 are placeholders that buildQuery replaces
	@Override
	protected String getTableName() {
		// The subquery returns each matching RFID with a constant 1, and that result is joined
		// back to FixedAssets by RFID. Two assets sharing one RFID, both in the chosen locations,
		// therefore give four rows.
		return "(" + '\n'
				+ "select FixedAssets.RFID as EntryRFID," + '\n'
				+ "1 as IsInAssignedLocations" + '\n'
				+ "from FixedAssets" + '\n'
				+ "where" + '\n'
				+ "FixedAssets.RFID IS NOT NULL AND" + '\n'
				+ "FixedAssets.RFID <> '' AND" + '\n'
				+ "FixedAssets.DefaultLocationID IN (-10) AND" + '\n'
				+ "(" + '\n'
				+ "    -20 == 0 OR FixedAssets.CategoryID IN (-21) OR" + '\n'
				+ "    -30 == 0 OR FixedAssets.ID IN" + '\n'
				+ "    (" + '\n'
				+ "        SELECT FixedAssetRoles.FixedAssetID FROM FixedAssetRoles" + '\n'
				+ "        WHERE FixedAssetRoles.RoleID IN (-31)" + '\n'
				+ "    )" + '\n'
				+ ")" + '\n'
				+ "ORDER BY FixedAssets.RFID" + '\n'
				+ ") FixedAssetInventoryEntry" + '\n'
				+ "LEFT JOIN FixedAssets ON FixedAssetInventoryEntry.EntryRFID = FixedAssets.RFID" + '\n'
				+ "LEFT JOIN Locations ON FixedAssets.DefaultLocationID = Locations.ID" + '\n'
				+ "LEFT JOIN Models ON FixedAssets.ModelID = Models.ID";

	}

	@Override
	protected String[] getColumns() {
		return columns;
	}

	protected String buildQuery(final List<Location> locations, final boolean categoryFilterEnabled, 
			final List<AssetCategory> categories, final boolean roleFilterEnabled, final List<Role> roles) {
		
		// String.replace substitutes every occurrence of a token, and an empty list leaves its
		// token in place. With no locations the filter stays IN (-10) and matches only a location
		// whose ID is -10.
		String query = getTableName();
		
		ArrayList<String> locationNumbers = new ArrayList<String>();

		for (Location location : locations) {
			locationNumbers.add(Integer.toString(location.id));
		}

		if (locationNumbers.size() > 0) {
			query = query.replace("-10", StringUtils.join(",", locationNumbers));
		}

		// Each flag becomes 1 or 0 inside its == 0 test. With both flags off, the group reads 0 ==
		// 0 OR ... and keeps every asset in the locations. With both on, an asset passes when its
		// category or one of its roles is listed.
		query = query.replace("-20", Integer.toString(BooleanUtils.toInt(categoryFilterEnabled)));

		if (categoryFilterEnabled) {
			
			ArrayList<String> categoryNumbers = new ArrayList<String>();

			for (AssetCategory category : categories) {
				categoryNumbers.add(Integer.toString(category.id));
			}

			if (categoryNumbers.size() > 0) {
				query = query.replace("-21", StringUtils.join(",", categoryNumbers));
			}
		}

		query = query.replace("-30", Integer.toString(BooleanUtils.toInt(roleFilterEnabled)));

		if (roleFilterEnabled) {
			
			ArrayList<String> roleNumbers = new ArrayList<String>();

			for (Role role : roles) {
				roleNumbers.add(Integer.toString(role.id));
			}

			if (roleNumbers.size() > 0) {
				query = query.replace("-31", StringUtils.join(",", roleNumbers));
			}
		}

		return query;
	}

	public List<AssetSelection> queryEntries(List<Location> locations, boolean categoryFilterEnabled, List<AssetCategory> categories, boolean roleFilterEnabled, List<Role> roles) {
		
		// There is no selection, grouping or ordering here, so the ORDER BY inside the subquery is
		// the only sort in the statement.
		Cursor cursor = getDatabase().query(buildQuery(locations,categoryFilterEnabled,categories,roleFilterEnabled, roles)
				, getColumns(), null, null, null, null, null, null);
		
		return mapAll(cursor);
	}

	@Override
	protected AssetSelection mapRow(Cursor cursor) {
		AssetSelection result = new AssetSelection();

		result.name = cursor.getString(0);
		// IsInAssignedLocations is always the constant 1 from the subquery, so selected is true
		// for every row.
		result.selected = cursor.getInt(1) == 1;

		// An asset is attached only when the joined FixedAssets.ID is not null; otherwise only the
		// tag and the flag are set.
		if (! cursor.isNull(2)) {
			FixedAsset fixedAsset = new FixedAsset();

			fixedAsset.id = cursor.getInt(2);
			fixedAsset.branchId = cursor.getInt(3);
			fixedAsset.name = cursor.getString(4);
			fixedAsset.code = cursor.getString(5);
			fixedAsset.categoryId = cursor.getInt(6);
			fixedAsset.fixedAssetStatusId = cursor.getInt(7);
			fixedAsset.serialNo = cursor.getString(8);
			fixedAsset.assignedPersonnelId = cursor.getInt(9);
			fixedAsset.rfid = cursor.getString(10);
			fixedAsset.deviceId = cursor.getString(11);
			fixedAsset.modelId = cursor.getInt(12);
			fixedAsset.defaultLocationId = cursor.getInt(13);
			fixedAsset.physicalConditionId = cursor.getInt(14);
			fixedAsset.lastUpdatedDate = parseDate(cursor.getString(15));
			fixedAsset.debitPersonnelId = cursor.getInt(16);
			fixedAsset.lastReadTime = parseDate(cursor.getString(17));
			fixedAsset.locationId = cursor.getInt(18);
			fixedAsset.locationName = cursor.getString(19);
			fixedAsset.brandId = cursor.getInt(20);

			result.asset = fixedAsset;
		}

		return result;
	}
}
