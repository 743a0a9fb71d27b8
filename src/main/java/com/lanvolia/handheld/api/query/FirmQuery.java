/*
 * Maps firm rows, with the firm type names from Parameters, into Firm objects. No finder is
 * declared here; the inherited query methods supply the SQL from getTableName and getColumns and
 * pass each row through mapRow to mapCursor.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Firm;

import android.database.sqlite.SQLiteDatabase;

public class FirmQuery extends DatabaseTable {

    /**
     * mapCursor reads these by index 0 to 12, so entry order must stay in step with it.
     */
    private static final String[] columns = new String[]{
            "Firms.ID",
            "Firms.Code",
            "Firms.Name",
            "FirmTypeID",
            "Parameters.ParameterTR",
            "Parameters.ParameterEN",
            "Firms.Phone1",
            "Firms.Phone2",
            "Firms.Fax",
            "Firms.Email",
            "Firms.Web",
            "Firms.Address",
            "Firms.TaxNo",
    };

    public FirmQuery(SQLiteDatabase db) {

        super(db);

    }

    @Override
    protected Object mapRow(Cursor cursor) {

        return mapCursor(cursor);

    }

    @Override
    protected String getTableName() {

        // Left join keeps firms whose type has no Parameters row; their type names then read back
        // as null.
        return "Firms \n" +
               "left join Parameters on Firms.FirmTypeID = Parameters.ID";

    }

    @Override
    protected String[] getColumns()
    {

        return columns;

    }

    /**
     * Every value is read by its position in the columns array, not by column name.
     */
    protected Firm mapCursor(Cursor cursor) {

        Firm record = new Firm();

        record.id = cursor.getInt(0);
        record.code = cursor.getString(1);
        record.name = cursor.getString(2);
        record.firmTypeId = cursor.getInt(3);
        record.firmTypeNameTr = cursor.getString(4);
        record.firmTypeNameEn = cursor.getString(5);
        record.phone1 = cursor.getString(6);
        record.phone2 = cursor.getString(7);
        record.fax = cursor.getString(8);
        record.email = cursor.getString(9);
        record.web = cursor.getString(10);
        record.address = cursor.getString(11);
        record.taxNo = cursor.getString(12);

        return record;

    }

}
