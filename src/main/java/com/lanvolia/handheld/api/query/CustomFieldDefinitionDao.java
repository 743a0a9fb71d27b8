/*
 * Reads custom field definitions, either all of them for a data type and sub data id, or the first
 * one with a given field name. Both lookups go through the base class's query helpers over
 * CustomFieldDefinitions and customFieldColumns, and fromCursor maps each row.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.CustomFieldDefinition;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class CustomFieldDefinitionDao extends DatabaseTable {
	private static final String[] customFieldColumns = new String[] {
		"ID",
		"FieldName",
		"DisplayLabel",
		"FieldType",
		"IsMandatory",
	};

	public CustomFieldDefinitionDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		return "CustomFieldDefinitions";
	}

	public List<CustomFieldDefinition> findByDataTypeAndSubData(int dataType, int subDataID) {
		return queryAll(
			"dataType = ? AND subDataID = ?",
			Integer.toString(dataType),
			Integer.toString(subDataID)
		);
	}

	/**
	 * CustomFieldTextParser calls this once per tag it finds and treats a null result as an
	 * unknown tag.
	 */
	public CustomFieldDefinition findByFieldName(String fieldName) {
		return (CustomFieldDefinition) queryFirst(
				"FieldName = ?",
				new String[] { fieldName }
		);
	}

	protected CustomFieldDefinition fromCursor(Cursor cursor) {
		CustomFieldDefinition definition = new CustomFieldDefinition();
		definition.id = cursor.getInt(0);
		definition.fieldName = cursor.getString(1);
		// The DisplayLabel column fills name.
		definition.name = cursor.getString(2);
		definition.fieldType = cursor.getInt(3);
		// Only a stored 1 counts as mandatory.
		definition.isMandatory = cursor.getInt(4) == 1;
		return definition;
	}

	@Override
	protected String[] getColumns() {
		return customFieldColumns;
	}
}
