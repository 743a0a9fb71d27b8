/*
 * Searches Personnels by full name and maps each row into a Personnel record, including its local
 * and server ids, identity and registration numbers, and user GUID.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Personnel;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class PersonnelDao extends DatabaseTable {

    public PersonnelDao(final SQLiteDatabase database) {
        super(database);
    }

    public List<Personnel> searchByName(final String name) {
        // Matches against first and last name joined by one space, so "a L" finds "Ada Lee". If
        // either name is NULL, the joined text is NULL and the row never matches.
        return queryAll("Personnels.FirstName || ' ' || Personnels.LastName LIKE ?", "%" + name + "%");
    }

    @Override
    protected Object mapRow(final Cursor cursor) {
        return readPersonnel(cursor);
    }

    @Override
    protected String getTableName() {
        return "Personnels";
    }

    protected Personnel readPersonnel(final Cursor cursor) {
        // Positions follow the columns array, so LocalPersonnelID is read at 0 and UserGUID at 6.
        Personnel result = new Personnel();

        result.localPersonnelId = cursor.getInt(0);
        result.personnelId = cursor.getInt(1);
        result.identityNumber = cursor.getString(2);
        result.registrationNumber = cursor.getString(3);
        result.firstName = cursor.getString(4);
        result.lastName = cursor.getString(5);
        result.userGuid = cursor.getString(6);

        return result;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    private static final String[] columns = new String[]{
            "LocalPersonnelID",
            "ID",
            "IdentityNumber",
            "RegistrationNumber",
            "FirstName",
            "LastName",
            "UserGUID",
    };
}
