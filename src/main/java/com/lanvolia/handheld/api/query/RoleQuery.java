/*
 * Reads roles, naming each in Turkish or English by the current locale. The columns array feeds
 * both the inherited query path and the hand-written SQL in findRolesByAssignment; mapAll then
 * sends the cursor through mapCursor.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.handheld.core.LocaleUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Role;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class RoleQuery extends DatabaseTable {

    /**
     * Unqualified names, valid only while Roles is the sole table in the FROM clause; mapCursor
     * reads them by index.
     */
    private static final String[] columns = new String[]{
            "ID",
            "RoleNameTR",
            "RoleNameEN",
            "SystemID", };

    public RoleQuery(SQLiteDatabase db) {

        super(db);

    }

    @Override
    protected Object mapRow(Cursor cursor) {

        return mapCursor(cursor);

    }

    public List<Role> findRolesByAssignment(int assignmentId) {

        // The CTE collects the role ids linked to the assignment; IN matches each role once even
        // if it is linked several times, and ORDER BY gives a stable id order. The select list is
        // built from the columns array, so its order stays in step with mapCursor.
        return mapAll(rawQuery("WITH\n" +
                "AssignedRoleID(ID) AS\n" +
                "(\n" +
                "SELECT CountAssignmentFixedAssetRoles.RoleID \n" +
                "FROM CountAssignmentFixedAssetRoles\n" +
                "WHERE CountAssignmentFixedAssetRoles.CountAssignmentID = ?\n" +
                ")\n" +
                "SELECT " + StringUtils.join(",", columns) + " \n" +
                "FROM Roles\n" +
                "WHERE Roles.ID IN AssignedRoleID\n" +
                "ORDER BY Roles.ID",
                Integer.toString(assignmentId)));

    }

    @Override
    protected String getTableName() {

        return "Roles";

    }

    @Override
    protected String[] getColumns()
    {

        return columns;

    }

    protected Role mapCursor(Cursor cursor) {

        Role record = new Role();

        record.id = cursor.getInt(0);
        // Turkish or English role name, depending on the locale
        record.roleName = cursor.getString(LocaleUtils.isTurkishLocale() ? 1 : 2);
        record.systemId = cursor.getInt(3);

        return record;

    }

}
