/*
 * Records an asset's physical condition in FixedAssetPhysicalConditions, using IdRecord with id as
 * the asset ID and id2 as the condition ID. Rows are added through the base insert, with this
 * class binding both values as text, and removed by asset ID.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.IdRecord;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class FixedAssetPhysicalConditionDao extends DatabaseTable implements DatabaseTable.StatementBinder<IdRecord> {

	private static final String[] columns = new String[] {
		"ID",
		"PhysicalConditionID",
	};

	public FixedAssetPhysicalConditionDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected String getTableName() {
		return "FixedAssetPhysicalConditions";
	}

	@Override
	protected String[] getColumns() {
		return columns;
	}

	public void deleteById(int fixedAssetId) {
		delete("FixedAssetPhysicalConditions.ID = ?", Integer.toString(fixedAssetId));
	}

	public void insert(IdRecord physicalCondition) {
		super.insert(physicalCondition, this);
	}

	@Override
	public void bind(IdRecord physicalCondition, SQLiteStatement insertStatement) {
		// Position 1 takes the asset ID and position 2 the condition ID, in the same order as the
		// columns array.
		insertStatement.bindString(1, Integer.toString(physicalCondition.id));
		insertStatement.bindString(2, Integer.toString(physicalCondition.id2));
	}

	@Override
	protected IdRecord mapRow(Cursor cursor) {
		IdRecord physicalCondition = new IdRecord();

		physicalCondition.id = cursor.getInt(0);
		physicalCondition.id2 = cursor.getInt(1);

		return physicalCondition;
	}
}
