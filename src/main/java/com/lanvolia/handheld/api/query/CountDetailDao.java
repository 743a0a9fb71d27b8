/*
 * Stores the per-asset results of a count assignment in CountDetails. Lookups and deletes key on
 * the assignment and fixed asset pair. saveAll writes a batch through the base class's
 * insertOrReplaceAll, with binder filling each statement from one entry, and fromCursor maps rows
 * back in countDetailColumns order.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.CountEntry;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class CountDetailDao extends DatabaseTable {
	private static final String[] countDetailColumns = new String[] {
		"ID",
		"CountAssignmentID",
		"FixedAssetID",
		"ExpectedLocationID",
		"CountLocationID",
		"ReadTime",
		"Result",
		"StateID",
		"Notes",
		"LastUpdatedDate",
		"LastUpdaterUserGUID",
		"RecordStatus",
	};

	/**
	 * Shared by every saveAll call; it binds fourteen values, which must stay in step with the
	 * fourteen placeholders of the value expressions given there.
	 */
	private StatementBinder<CountEntry> binder = new StatementBinder<CountEntry>()
	{
		@Override
		public void bind(CountEntry countEntry, SQLiteStatement statement)
		{
			// Parameters 1-3 feed the ID lookup: existing row's ID, else the entry's own ID
			statement.bindString(1, Integer.toString(countEntry.countAssignmentId));
			statement.bindString(2, Integer.toString(countEntry.fixedAssetId));
			statement.bindString(3, Integer.toString(countEntry.id));
			statement.bindString(4, Integer.toString(countEntry.countAssignmentId));
			statement.bindString(5, Integer.toString(countEntry.fixedAssetId));
			statement.bindString(6, Integer.toString(countEntry.expectedLocationId));
			// A countLocationId of -1 stands for no count location and is stored as null;
			// fromCursor turns a null back into -1.
			if (countEntry.countLocationId == -1) statement.bindNull(7);
			else statement.bindString(7, Integer.toString(countEntry.countLocationId));
			statement.bindString(8, formatDate(countEntry.readTime));
			// Null strings are written as empty strings, because bindString does not accept null.
			statement.bindString(9, StringUtils.nullToEmpty(countEntry.result));
			statement.bindString(10, Integer.toString(countEntry.stateId));
			statement.bindString(11, StringUtils.nullToEmpty(countEntry.notes));
			statement.bindString(12, formatDate(countEntry.lastUpdatedDate));
			statement.bindString(13, StringUtils.nullToEmpty(countEntry.lastUpdaterUserGuid));
			statement.bindString(14, Integer.toString(countEntry.recordStatus));
		}
	};

	public CountDetailDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		return "CountDetails";
	}

	public CountEntry findByAssignmentAndAsset(int countAssignmentId, int fixedAssetId) {
		return (CountEntry) queryFirst(
			"CountAssignmentID=? AND FixedAssetID = ?",
			new String[] {
				Integer.toString(countAssignmentId),
				Integer.toString(fixedAssetId),
			}
		);
	}

	public void deleteByAssignment(int id) {
		// Removes every detail row of one assignment, whatever the asset.
		execSql(
			"DELETE FROM " + getTableName() + " " +
			"WHERE CountAssignmentID = " + Integer.toString(id)
		);
	}

	public void saveAll(List<CountEntry> countEntries) {
		// Twelve value expressions line up with the twelve countDetailColumns. The ID expression
		// reuses the ID of an existing row for the same assignment and asset: with a row of ID 42
		// for assignment 5 and asset 9, saving that pair again writes ID 42. Without such a row
		// the entry's own id is used.
		insertOrReplaceAll(
			countEntries,
			binder,
			"coalesce((select CountDetails.ID from CountDetails where " +
			"CountDetails.CountAssignmentID = ? and CountDetails.FixedAssetID = ?), ?)",
			"?","?","?","?","?","?","?","?","?","?","?"
		);
	}

	public void deleteByAssignmentAndAsset(int countAssignmentId, int fixedAssetId) {
		execSql(
			"DELETE FROM " + getTableName() + " " +
			"WHERE CountAssignmentID = " + Integer.toString(countAssignmentId) + " " +
			"AND FixedAssetID = " + Integer.toString(fixedAssetId)
		);
	}

	protected CountEntry fromCursor(Cursor cursor) {
		CountEntry detail = new CountEntry();
		detail.id = cursor.getInt(0);
		detail.countAssignmentId = cursor.getInt(1);
		detail.fixedAssetId = cursor.getInt(2);
		detail.expectedLocationId = cursor.getInt(3);
		detail.countLocationId = cursor.isNull(4) ? -1 : cursor.getInt(4);
		detail.readTime = parseDate(cursor.getString(5));
		detail.result = cursor.getString(6);
		detail.stateId = cursor.getInt(7);
		detail.notes = cursor.getString(8);
		detail.lastUpdatedDate = parseDate(cursor.getString(9));
		detail.lastUpdaterUserGuid = cursor.getString(10);
		detail.recordStatus = cursor.getInt(11);
		return detail;
	}

	@Override
	protected String[] getColumns() {
		return countDetailColumns;
	}
}
