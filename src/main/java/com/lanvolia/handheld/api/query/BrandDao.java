/*
 * Reads rows of the Brands table as NamedItem objects holding ID and Name. The base class builds
 * its queries from getTableName and getColumns, and each row passes through mapRow to fromCursor,
 * whose indexes follow brandColumns.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.NamedItem;

import android.database.sqlite.SQLiteDatabase;

public class BrandDao extends DatabaseTable {
	private static final String[] brandColumns = new String[] {
		"ID",
		"Name",
	};

	public BrandDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		return "Brands";
	}

	protected NamedItem fromCursor(Cursor cursor) {
		NamedItem brand = new NamedItem();
		brand.id = cursor.getInt(0);
		brand.name = cursor.getString(1);
		return brand;
	}

	@Override
	protected String[] getColumns() {
		return brandColumns;
	}
}
