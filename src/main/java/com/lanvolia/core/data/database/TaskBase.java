package com.lanvolia.core.data.database;

import android.util.Log;

import com.lanvolia.core.data.DataRequest;

import android.database.sqlite.SQLiteDatabase;

/**
 * Extension of the base request class that opens and closes a SQLiteDatabase through the specified callback context
 * and runs custom queries asynchronously using a thread.
 *
 * @param <TResponse> The ResultBase object being returned.
 */
public abstract class TaskBase<TResponse extends ResultBase> extends DataRequest<TResponse> {

    /**
     * One connection is shared by every TaskBase subclass, and openDatabase replaces it.
     */
    private static SQLiteDatabase database;

    public TaskBase(TaskContext callback) {
        super(callback);
    }


    /**
     * Closes any previously open database first, so only one handle is kept.
     */
    public static synchronized void openDatabase(String path) {
        closeDatabase();
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }


    public static synchronized void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Any exception from queryResponse is logged and turned into null, which executeRequest reports as
     * no response.
     */
    private TResponse loadResponse() {
        TResponse response = null;
        try {
            response = queryResponse();
        } catch (Exception ex) {
            Log.d("DATA", "Unable to execute sql query! " + ex.getMessage());
        }
        return response;
    }

    /**
     * Custom SQL execution to be overridden by the operation being performed.
     *
     * @return The response.
     */
    protected abstract TResponse queryResponse();

    /**
     * Runs the query on a new thread, then hands the result to the context's UI thread before
     * delivering.
     */
    @Override
    protected void executeRequest() {
        final TaskContext context = (TaskContext) getCallback();
        Thread thread = new Thread() {

            @Override
            public void run() {
                final TResponse result = loadResponse();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            deliverResponse(result);
                        } else {
                            notifyNoResponse();
                        }
                    }
                });
            }

        };
        thread.start();
    }

    /**
     * Runs on the caller's thread and, unlike executeRequest, lets exceptions propagate.
     */
    public TResponse getResponse() {
        return queryResponse();
    }

    /**
     * Opens lazily from the callback's database path on first use.
     */
    protected SQLiteDatabase getDatabase() {
        synchronized (TaskBase.class) {
            if (database == null) {
                openDatabase(((TaskContext) getCallback()).getDatabasePath());
            }
            return database;
        }
    }

}
