/*
 * Keeps pending tag data per asset in FixedAssetMerges: the RFID, human-readable RFID, code and
 * LHSerialNo, keyed by asset ID. Lookups and deletes match on either the asset ID or the RFID, so
 * one call covers the asset's own row and any row that already holds the tag. FixedAssetDao
 * left-joins this table to expose the pending RFID and serial.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.FixedAssetMerge;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class FixedAssetMergeDao extends DatabaseTable implements DatabaseTable.StatementBinder<FixedAssetMerge> {

	private static final String[] columns = new String[] {
		"ID",
		"RFID",
		"HumanReadableRFID",
		"Code",
		"LHSerialNo"
	};

	public FixedAssetMergeDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected String getTableName() {
		return "FixedAssetMerges";
	}

	@Override
	protected String[] getColumns() {
		return columns;
	}

	public FixedAssetMerge findById(int fixedAssetMergeId) {
		return (FixedAssetMerge) queryFirst("FixedAssetMerges.ID = ?", Integer.toString(fixedAssetMergeId));
	}

	/**
	 * Can return two rows, for example asset 12's own merge plus another asset's merge that
	 * already uses this RFID.
	 */
	public List<FixedAssetMerge> findByIdOrRfid(int fixedAssetMergeId, String rfid) {
		return queryAll("FixedAssetMerges.ID = ? OR FixedAssetMerges.RFID = ?",
				Integer.toString(fixedAssetMergeId), rfid);
	}

	public void insert(FixedAssetMerge merge) {
		super.insert(merge, this);
	}

	@Override
	public void bind(FixedAssetMerge merge, SQLiteStatement insertStatement) {
		// Android's bindString rejects null, so rfid, humanReadableRfid, code and lhSerialNo must
		// all be set before insert.
		insertStatement.bindString(1, Integer.toString(merge.id));
		insertStatement.bindString(2, merge.rfid);
		insertStatement.bindString(3, merge.humanReadableRfid);
		// code is stored in the Code column and read back from it at index 3.
		insertStatement.bindString(4, merge.code);
		insertStatement.bindString(5, merge.lhSerialNo);
	}

	public void deleteByIdOrRfid(int fixedAssetMergeId, String rfid) {
		// After this runs, no row holds either the given ID or the given RFID.
		delete("FixedAssetMerges.ID = ? OR "
			+ "FixedAssetMerges.RFID = ?",
			Integer.toString(fixedAssetMergeId), rfid);
	}

	@Override
	protected FixedAssetMerge mapRow(Cursor cursor) {
		FixedAssetMerge tag = new FixedAssetMerge();

		tag.id = cursor.getInt(0);
		tag.rfid = cursor.getString(1);
		tag.humanReadableRfid = cursor.getString(2);
		tag.code = cursor.getString(3);
		tag.lhSerialNo = cursor.getString(4);

		return tag;
	}
}
