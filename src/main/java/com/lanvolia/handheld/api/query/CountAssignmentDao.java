/*
 * Reads the count assignments of one person, each joined to its count for the count name, and
 * marks an assignment completed. findByPersonnel goes through the base class's queryAll over the
 * joined table and countAssignmentColumns. Every row is mapped by fromCursor in column order.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Count;

import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

public class CountAssignmentDao extends DatabaseTable {
	private static final String[] countAssignmentColumns = new String[] {
		"CountAssignments.ID",
		"CountAssignments.CountID",
		"Counts.CountName",
		"CountAssignments.PersonnelID",
		"CountAssignments.ContainsAllCategories",
		"CountAssignments.ContainsAllRoles",
		"CountAssignments.CountDate",
		"CountAssignments.GUID",
		"CountAssignments.IsCompleted",
		"CountAssignments.IsStarted",
		"CountAssignments.StartDate",
	};

	public CountAssignmentDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		// The left join keeps assignments whose CountID has no Counts row; their CountName comes
		// back null.
		return "CountAssignments" +
			" LEFT JOIN Counts ON CountAssignments.CountID = Counts.ID";
	}

	public List<Count> findByPersonnel(int personnelId) {
		return queryAll(
			"CountAssignments.PersonnelID=?",
			Integer.toString(personnelId)
		);
	}

	public void markCompleted(int id) {
		// Completion sets IsCompleted to 1 and stamps CountDate with the current time in
		// formatDate's text form.
		execSql(
			"UPDATE CountAssignments " +
			"SET IsCompleted = 1, CountDate = '" + formatDate(new Date()) + "' " +
			"WHERE ID = " + Integer.toString(id)
		);
	}

	protected Count fromCursor(Cursor cursor) {
		Count traceCount = new Count();
		traceCount.id = cursor.getInt(0);
		traceCount.countId = cursor.getInt(1);
		traceCount.countName = cursor.getString(2);
		traceCount.personnelId = cursor.getInt(3);
		// Flags are stored as integers, and any positive value reads as true.
		traceCount.containsAllCategories = cursor.getInt(4) > 0;
		traceCount.containsAllRoles = cursor.getInt(5) > 0;
		traceCount.countDate = parseDate(cursor.getString(6));
		traceCount.guid = cursor.getString(7);
		traceCount.isCompleted = cursor.getInt(8) > 0;
		traceCount.isStarted = cursor.getInt(9) > 0;
		traceCount.startDate = parseDate(cursor.getString(10));
		return traceCount;
	}

	@Override
	protected String[] getColumns() {
		return countAssignmentColumns;
	}
}
