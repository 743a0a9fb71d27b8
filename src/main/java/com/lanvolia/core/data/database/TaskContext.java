/*
 * Callback variant for database tasks: TaskBase casts its callback to this type, opens the
 * database file at getDatabasePath and posts results back through runOnUiThread.
 */
package com.lanvolia.core.data.database;

import com.lanvolia.core.data.DataCallback;

public interface TaskContext extends DataCallback {

    void runOnUiThread(Runnable runnable);

    String getDatabasePath();

}
