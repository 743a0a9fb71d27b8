/*
 * Stores one pending location per asset in FixedAssetLocationMerges, keyed by the asset ID.
 * FixedAssetDao left-joins this table to show and sort by that location. Inserts go through the
 * base insert, with this class as the StatementBinder that fills the prepared statement.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.LocationRef;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class FixedAssetLocationMergeDao extends DatabaseTable implements DatabaseTable.StatementBinder<LocationRef> {

	private static final String[] columns = new String[] {
		"ID",
		"LocationID"
	};

	public FixedAssetLocationMergeDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected String getTableName() {
		return "FixedAssetLocationMerges";
	}

	@Override
	protected String[] getColumns() {
		return columns;
	}

	public LocationRef findById(int id) {
		return (LocationRef) queryFirst("ID = ?", Integer.toString(id));
	}

	public void deleteById(int fixedAssetId) {
		delete("ID = ?", Integer.toString(fixedAssetId));
	}

	/**
	 * Returns every merge row that targets the given location, because several assets can share
	 * one target.
	 */
	public List<LocationRef> findByLocationId(int locationId) {
		return queryAll("LocationID = ?", Integer.toString(locationId));
	}

	public void insert(LocationRef locationMerge) {
		super.insert(locationMerge, this);
	}

	@Override
	public void bind(LocationRef entity, SQLiteStatement statement) {
		// Binds in the order of the columns array, ID first and then LocationID, both as text.
		statement.bindString(1, Integer.toString(entity.id));
		statement.bindString(2, Integer.toString(entity.locationId));
	}

	@Override
	protected LocationRef mapRow(Cursor cursor) {
		LocationRef locationMerge = new LocationRef();

		locationMerge.id = cursor.getInt(0);
		locationMerge.locationId = cursor.getInt(1);

		return locationMerge;
	}
}
