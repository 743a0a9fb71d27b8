/*
 * Keeps RFID tags in LocationMerges as id, RFID and readable RFID, mapped to RfidTag. The class is
 * its own StatementBinder: insert hands this to the base insert, which calls bind to fill the
 * statement. bind fills positions 1 to 3 in the order ID, RFID, HumanReadableRFID, the same order
 * as the columns array.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.RfidTag;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class LocationMergeDao extends DatabaseTable implements DatabaseTable.StatementBinder<RfidTag> {

    public LocationMergeDao(final SQLiteDatabase database) {
        super(database);
    }

    public RfidTag findById(final int id) {
        return (RfidTag) queryFirst("LocationMerges.ID = ?", new String[]{String.valueOf(id)});
    }

    public List<RfidTag> findByIdOrRfid(final int id, final String rfid) {
        // Matches on either key, so one call can return two different rows, one sharing the id and
        // one sharing the tag.
        return queryAll("LocationMerges.ID = ? OR LocationMerges.RFID = ?", String.valueOf(id), rfid);
    }

    public void insert(final RfidTag row) {
        insert(row, this);
    }

    @Override
    public void bind(final RfidTag row, final SQLiteStatement statement) {
        // bindString rejects null, so both RFID fields must be set before insert.
        statement.bindString(1, String.valueOf(row.id));
        statement.bindString(2, row.rfid);
        statement.bindString(3, row.humanReadableRfid);
    }

    public void deleteByIdOrRfid(final int id, final String rfid) {
        // Uses the same either-or condition as findByIdOrRfid, so it clears every row that shares
        // the id or the tag.
        delete("LocationMerges.ID = ? OR LocationMerges.RFID = ?", String.valueOf(id), rfid);
    }

    @Override
    protected Object mapRow(final Cursor cursor) {
        return readLocationMerge(cursor);
    }

    @Override
    protected String getTableName() {
        return "LocationMerges";
    }

    protected RfidTag readLocationMerge(final Cursor cursor) {
        RfidTag result = new RfidTag();

        result.id = cursor.getInt(0);
        result.rfid = cursor.getString(1);
        result.humanReadableRfid = cursor.getString(2);

        return result;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    private static final String[] columns = new String[]{
            "ID",
            "RFID",
            "HumanReadableRFID",
    };
}
