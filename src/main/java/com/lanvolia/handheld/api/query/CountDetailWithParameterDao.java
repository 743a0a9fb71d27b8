/*
 * Reads one count detail together with the Parameters row named by its StateID, and updates the
 * result of a count detail. findByAssignmentAndAsset returns the first matching row through the
 * base class's queryFirst over the joined table and countDetailJoinColumns, mapped by fromCursor.
 * updateResult writes through execSql.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.handheld.core.LocaleUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.CountSummary;

import android.database.sqlite.SQLiteDatabase;

import java.util.Date;

public class CountDetailWithParameterDao extends DatabaseTable {
	private static final String[] countDetailJoinColumns = new String[] {
		"CountDetails.ID",
		"CountDetails.CountAssignmentID",
		"CountDetails.FixedAssetID",
		"CountDetails.Result",
		"CountDetails.StateID",
		"Parameters.ParameterTR",
		"Parameters.ParameterEN",
	};

	public CountDetailWithParameterDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		// The left join keeps details whose StateID has no Parameters row; both parameter text
		// columns are then null.
		return "CountDetails" +
			" LEFT JOIN Parameters ON CountDetails.StateID = Parameters.ID";
	}

	public CountSummary findByAssignmentAndAsset(int countAssignmentId, int fixedAssetId) {
		return (CountSummary) queryFirst(
			"CountAssignmentID = ? AND FixedAssetID = ?",
			new String[] {
				Integer.toString(countAssignmentId),
				Integer.toString(fixedAssetId)
			}
		);
	}

	public void updateResult(int countAssignmentId, int fixedAssetId, int result, int stateId, String currentUser) {
		// The row is found by assignment and asset. State, result, updating user and the current
		// time are written in one statement, with the arguments in placeholder order.
		execSql(
			"UPDATE CountDetails " +
			"SET StateID = ?, Result = ?," +
			"LastUpdaterUserGUID = ?, LastUpdatedDate = ?" +
			"WHERE CountAssignmentID = ? AND FixedAssetID = ?",
			stateId,
			result,
			currentUser,
			formatDate(new Date()),
			countAssignmentId,
			fixedAssetId
		);
	}

	protected CountSummary fromCursor(Cursor cursor) {
		CountSummary detail = new CountSummary();
		// Indexes follow the order of countDetailJoinColumns.
		detail.id = cursor.getInt(0);
		detail.totalCount = cursor.getInt(1);
		detail.matchedCount = cursor.getInt(2);
		detail.unmatchedCount = cursor.getInt(3);
		detail.unknownCount = cursor.getInt(4);
		// Parameter text in the current language: ParameterTR or ParameterEN
		detail.label = cursor.getString(LocaleUtils.isTurkishLocale() ? 5 : 6);
		return detail;
	}

	@Override
	protected String[] getColumns() {
		return countDetailJoinColumns;
	}
}
