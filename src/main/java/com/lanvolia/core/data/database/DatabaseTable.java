/*
 * Base for per-table data access over one SQLiteDatabase: subclasses give the table name, column
 * list and row mapping, and the helpers build SQL from them, run queries and map cursors to
 * objects. Query helpers hand cursors to mapFirst or mapAll, which map them and close them even
 * when mapping throws. Insert helpers compile a statement and let a StatementBinder bind each
 * item's values. Dates are stored as text in one pattern shared by formatDate and parseDate.
 */
package com.lanvolia.core.data.database;

import android.database.Cursor;

import com.lanvolia.core.codec.StringUtils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Abstract class with basic methods to execute common queries in a given table.
 *
 * @param <T> The type each row is mapped to.
 */
public abstract class DatabaseTable<T> {

    private SQLiteDatabase database;

    public DatabaseTable(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Called with the cursor already on a row; mapAll advances the cursor itself, so moving it
     * here would skip rows.
     */
    protected abstract T mapRow(Cursor row);

    protected abstract String getTableName();

    /**
     * Order matters: insertSql and insertOrReplaceSql list columns in this order, so binders bind
     * values by position in it.
     */
    protected abstract String[] getColumns();

    /**
     * Returns null for a null cursor or one with no rows; only the first row is mapped and any
     * further rows are ignored.
     */
    protected T mapFirst(Cursor cursor) {
        try {
            T item = null;

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    item = mapRow(cursor);
                }
            }

            return item;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Returns data for a given query and its parameters.
     *
     * @param whereClause The WHERE clause.
     * @param args        The WHERE clause values.
     * @return The first row mapped, otherwise, null.
     */
    protected T queryFirst(String whereClause, String... args) {
        return mapFirst(database.query(getTableName(), getColumns(), whereClause, args, null, null, null, null));
    }

    /**
     * Column names come from getColumns and the placeholder list is built from
     * getColumns().length, so the binder fills one index per column, starting at 1.
     */
    protected String insertSql() {
        return "insert into " + getTableName() + " (" + StringUtils.join(", ", getColumns()) + ") values (" + StringUtils.repeat("?", ", ", getColumns().length) + ")";
    }

    /**
     * A new formatter per call, because SimpleDateFormat keeps mutable state; a null date becomes
     * an empty string, which parseDate turns back into null.
     */
    protected String formatDate(Date date) {
        return date != null ? new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.ENGLISH).format(date) : "";
    }

    /**
     * Each entry of values goes into the VALUES list as written and is not bound, so entries must
     * already be SQL text such as placeholders or literals, one per column in getColumns order.
     */
    protected String insertOrReplaceSql(String[] values) {
        return "insert or replace into " + getTableName() + " ("
                + StringUtils.join(", ", getColumns())
                + ") values ("
                + StringUtils.join(", ", values)
                + ")";
    }

    /**
     * Empty text yields null, but text that does not match the pattern yields the current time
     * instead of failing.
     */
    protected Date parseDate(String text) {
        Date date;
        if (!StringUtils.isEmpty(text)) {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.ENGLISH);
            try {
                date = format.parse(text);
            } catch (ParseException ex) {
                date = new Date();
            }
        } else {
            date = null;
        }
        return date;
    }

    /**
     * Compiles the statement on each call and closes it even if binding or execution throws.
     */
    protected void insert(T item, StatementBinder<T> binder) {
        SQLiteStatement statement = database.compileStatement(insertSql());
        try {
            binder.bind(item, statement);
            statement.execute();
        } finally {
            statement.close();
        }
    }

    /**
     * One transaction for the whole list: setTransactionSuccessful is reached only if every item
     * executes, so an exception ends the transaction without it and all rows roll back. The one
     * compiled statement is reused and its bindings persist between items, so the binder should
     * set every placeholder each time.
     */
    protected void insertAll(String sql, List<T> items, StatementBinder<T> binder) {
        try {
            database.beginTransaction();
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                for (T item : items) {
                    binder.bind(item, statement);
                    statement.execute();
                }
            } finally {
                statement.close();
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    protected void execSql(String sql, Object... params) {
        database.execSQL(sql, params);
    }

    /**
     * params become the VALUES entries of insertOrReplaceSql, and a row whose key conflicts is
     * replaced instead of failing.
     */
    protected void insertOrReplaceAll(List<T> items, StatementBinder<T> binder, String... params) {
        insertAll(insertOrReplaceSql(params), items, binder);
    }

    protected SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * A null cursor or one with no rows gives an empty list, never null.
     */
    protected List<T> mapAll(Cursor cursor) {
        List<T> list = new LinkedList<T>();
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        list.add(mapRow(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns all data for a given query and its parameters.
     *
     * @param where  The WHERE clause.
     * @param params The WHERE clause values.
     * @return The data.
     */
    protected List<T> queryAll(String where, String... params) {
        return mapAll(database.query(getTableName(), getColumns(), where, params, null, null, null, null));
    }

    /**
     * Null selection and arguments select every row.
     */
    public List<T> findAll() {
        return queryAll(null, (String[]) null);
    }

    /**
     * Returns the number of rows removed.
     */
    protected int delete(String where, String... params) {
        return database.delete(getTableName(), where, params);
    }

    /**
     * The caller owns the returned cursor and must close it, for instance by passing it to mapAll
     * or mapFirst.
     */
    protected Cursor rawQuery(String sql, String...params) {
        return database.rawQuery(sql, params);
    }

    public interface StatementBinder<T> {

        void bind(T item, SQLiteStatement statement);

    }

}
