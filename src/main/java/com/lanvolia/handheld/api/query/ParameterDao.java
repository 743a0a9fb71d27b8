/*
 * Reads entries of Parameters, by group or by id, into Parameter objects. Each object keeps one
 * text, chosen by the current locale.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.handheld.core.LocaleUtils;
import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.Parameter;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class ParameterDao extends DatabaseTable {

    public ParameterDao(final SQLiteDatabase database) {
        super(database);
    }

    public List<Parameter> findByGroupCode(final int groupCode) {
        // Returns every parameter of the group, each with its text already resolved for the
        // locale.
        return queryAll("Parameters.ParameterGroupCode = ?", String.valueOf(groupCode));
    }

    public Parameter findById(final int parameterId) {
        return (Parameter) queryFirst("Parameters.ID = ?", new String[]{String.valueOf(parameterId)});
    }

    @Override
    protected Object mapRow(final Cursor cursor) {
        return readParameter(cursor);
    }

    @Override
    protected String getTableName() {
        return "Parameters";
    }

    protected Parameter readParameter(final Cursor cursor) {
        // The locale is checked as each row is read, so the language follows the locale at query
        // time.
        Parameter result = new Parameter();

        result.parameterId = cursor.getInt(0);
        result.parameterGroupCode = cursor.getInt(1);
        // Picks the ParameterTR or ParameterEN column by locale.
        result.parameter = cursor.getString(LocaleUtils.isTurkishLocale() ? 2 : 3);

        return result;
    }

    @Override
    protected String[] getColumns() {
        return columns;
    }

    private static final String[] columns = new String[]{
            "ID",
            "ParameterGroupCode",
            "ParameterTR",
            "ParameterEN",
    };
}
