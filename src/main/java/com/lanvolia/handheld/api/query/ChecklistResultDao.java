/*
 * Reads and writes checklist answers for a fixed asset. buildResultQuery lists every item of one
 * checklist with that asset's saved result where one exists. findByChecklistAndAsset selects
 * checklistResultColumns from it and maps rows with fromCursor, and getTableName uses the same
 * query built for ids 0. insert and deleteByItemAndAsset write the ChecklistResults table directly
 * with bound parameters.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.ChecklistResult;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ChecklistResultDao extends DatabaseTable {
	private static final String[] checklistResultColumns = new String[] {
		"ID",
		"ChecklistID",
		"ChecklistItemID",
		"ChecklistItemName",
		"IsValueVisible",
		"FixedAssetID",
		"PersonnelID",
		"IsChecked",
		"Value",
		"Note",
		"LastUpdaterUserGUID",
		"LastUpdatedDate",
	};

	public ChecklistResultDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		return buildResultQuery(0, 0);
	}

	protected String buildResultQuery(int checklistId, int fixedAssetId) {
		// The left join keeps items that have no result yet: for checklist 3 with items A and B
		// and a result only for A on asset 7, two rows come back, and B's result columns are null.
		// FixedAssetID is the literal asset id, so it is set even then. Rows follow ItemOrder.
		return ("(\n" +
			"select\n" +
			"*\n" +
			"from\n" +
			"(\n" +
			"select \n" +
			"ChecklistResults.ID as ID,\n" +
			"ChecklistItems.ChecklistID as ChecklistID,\n" +
			"ChecklistItems.ID as ChecklistItemID,\n" +
			"ChecklistItems.Name as ChecklistItemName,\n" +
			"ChecklistItems.IsValueVisible,\n" +
			"{ASSET_ID} as FixedAssetID,\n" +
			"ChecklistResults.PersonnelID,\n" +
			"ChecklistResults.IsChecked,\n" +
			"ChecklistResults.[Value],\n" +
			"ChecklistResults.Note,\n" +
			"ChecklistResults.LastUpdaterUserGUID,\n" +
			"ChecklistResults.LastUpdatedDate\n" +
			"from \n" +
			"ChecklistItems \n" +
			"left join ChecklistResults on ChecklistResults.ChecklistItemID = ChecklistItems.ID and " +
			"ChecklistResults.FixedAssetID = {ASSET_ID}\n" +
			"where ChecklistItems.ChecklistID = {CHECKLIST_ID}\n" +
			"order by ChecklistItems.ItemOrder\n" +
			")\n" +
			")")
			.replace("{CHECKLIST_ID}", Integer.toString(checklistId))
			.replace("{ASSET_ID}", Integer.toString(fixedAssetId));
	}

	public void insert(ChecklistResult result) {
		// The nine values follow the column list in order; the boolean is stored as 1 or 0 and the
		// date goes through formatDate, the counterpart of parseDate on the read side.
		execSql(
			"insert into ChecklistResults\n" +
			"(ID, ChecklistItemID, FixedAssetID, PersonnelID, IsChecked, Value, Note, " +
			"LastUpdaterUserGUID, LastUpdatedDate)\n" +
			"values (?, ?, ?, ?, ?, ?, ?, ?, ?)",
			Integer.toString(result.id),
			Integer.toString(result.checkListItemId),
			Integer.toString(result.fixedAssetId),
			Integer.toString(result.personnelId),
			result.isChecked ? "1" : "0",
			result.value,
			result.note,
			result.lastUpdaterUserGuid,
			formatDate(result.lastUpdatedDate)
		);
	}

	public List<ChecklistResult> findByChecklistAndAsset(int checklistId, int fixedAssetId) {
		return mapAll(
			rawQuery(String.format(
				"select %s from %s",
				StringUtils.join(",", checklistResultColumns),
				buildResultQuery(checklistId, fixedAssetId)
			))
		);
	}

	public void deleteByItemAndAsset(int checklistItemId, int fixedAssetId) {
		execSql(
			"delete from ChecklistResults " +
			"where ChecklistItemID = ? and FixedAssetID = ?",
			Integer.toString(checklistItemId),
			Integer.toString(fixedAssetId)
		);
	}

	/**
	 * Result columns are null for items without a saved result, so those fields keep their
	 * defaults or become empty strings instead of null.
	 */
	protected ChecklistResult fromCursor(Cursor cursor) {
		ChecklistResult result = new ChecklistResult();
		if (!cursor.isNull(0)) result.id = cursor.getInt(0);
		result.checklistId = cursor.getInt(1);
		result.checkListItemId = cursor.getInt(2);
		result.checkListItemName = cursor.getString(3);
		// Any positive stored value counts as true.
		result.isValueVisible = cursor.getInt(4) > 0;
		if (!cursor.isNull(5)) result.fixedAssetId = cursor.getInt(5);
		if (!cursor.isNull(6)) result.personnelId = cursor.getInt(6);
		if (!cursor.isNull(7)) result.isChecked = cursor.getInt(7) > 0;
		result.value = !cursor.isNull(8) ? cursor.getString(8) : "";
		result.note = !cursor.isNull(9) ? cursor.getString(9) : "";
		result.lastUpdaterUserGuid = !cursor.isNull(10) ? cursor.getString(10) : "";
		if (!cursor.isNull(11)) result.lastUpdatedDate = parseDate(cursor.getString(11));
		return result;
	}

	@Override
	protected String[] getColumns() {
		return checklistResultColumns;
	}
}
