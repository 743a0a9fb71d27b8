/*
 * Reads count details for one count assignment, joined to the fixed asset that supplies the RFID.
 * Rows come through the inherited queryAll and mapRow to mapCursor, which reads columns by their
 * index in the columns array.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.RfidRead;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class CountDetailQuery extends DatabaseTable {

    private static final String[] columns = new String[]{
            "CountDetails.ID",
            "FixedAssets.RFID",
            "CountDetails.CountLocationID",
            "CountDetails.ReadTime",
            "CountDetails.Result",
    };

    public CountDetailQuery(SQLiteDatabase db) {

        super(db);

    }

    @Override
    protected Object mapRow(Cursor cursor) {

        return mapCursor(cursor);

    }

    public List<RfidRead> findDetailsByAssignment(int countAssignmentId) {

        // Rows whose Result is 0 are excluded; the two values are bound in placeholder order.
        return queryAll("CountDetails.Result <> ? and " +
                        "CountDetails.CountAssignmentID=?",
                        Integer.toString(0),
                        Integer.toString(countAssignmentId));

    }

    @Override
    protected String getTableName() {

        // Inner join: details without a matching fixed asset are never returned.
        return "CountDetails INNER JOIN FixedAssets ON CountDetails.FixedAssetID = FixedAssets.ID";

    }

    @Override
    protected String[] getColumns()
    {

        return columns;

    }

    protected RfidRead mapCursor(Cursor cursor) {

        RfidRead record = new RfidRead();

        record.id = cursor.getInt(0);
        record.rfid = cursor.getString(1);
        // A null location becomes -1, so a missing location stays distinct from any stored id such
        // as 0.
        record.readLocationId = cursor.isNull(2) ? -1 : cursor.getInt(2);
        record.readTime = parseDate(cursor.getString(3));
        record.result = cursor.getInt(4);

        return record;

    }

}
