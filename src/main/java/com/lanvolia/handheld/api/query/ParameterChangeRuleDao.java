/*
 * Looks up status transition rules in ParameterChangeRules, keyed by parameter group and by from
 * and to status. Each matching row is mapped into a StatusTransition.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.StatusTransition;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ParameterChangeRuleDao extends DatabaseTable {

    public ParameterChangeRuleDao(final SQLiteDatabase database) {
        super(database);
    }

    // A from-status of 0 is matched against an empty value.
    public List<StatusTransition> findByRule(final int parameterGroupCode, final int fromStatusId, final int toStatusId) {
        // All three conditions must hold. For group 4 moving from 0 to 7, the bound values are
        // "4", "" and "7".
        return queryAll("ParameterGroupCode = ? AND FromStatusID = ? AND ToStatusID = ? ",
                String.valueOf(parameterGroupCode),
                fromStatusId == 0 ? "" : String.valueOf(fromStatusId),
                String.valueOf(toStatusId));
    }

    @Override
    protected Object mapRow(final Cursor cursor) {
        return readParameterChangeRule(cursor);
    }

    @Override
    protected String getTableName() {
        return "ParameterChangeRules";
    }

    protected StatusTransition readParameterChangeRule(final Cursor cursor) {
        // Reads FromStatusID with getInt, so a stored empty value comes back as 0. This matches
        // the 0 that findByRule accepts for it.
        StatusTransition result = new StatusTransition();

        result.id = cursor.getInt(0);
        result.parameterGroupCode = cursor.getInt(1);
        result.fromStatusId = cursor.getInt(2);
        result.toStatusId = cursor.getInt(3);

        return result;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    private static final String[] columns = new String[]{
            "ID",
            "ParameterGroupCode",
            "FromStatusID",
            "ToStatusID",
    };
}
