/*
 * Shared service helpers: posting to the main looper, running a task and then posting its
 * follow-up to the main looper, and debug logging tagged with the subclass name.
 */
package com.lanvolia.handheld.emdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class BaseService {

    protected void postToMain(final Runnable r) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    protected void runThen(final Runnable runnable, final Runnable then) {
        // Binds to the calling thread's looper, so runThen must be called from a thread that has
        // one.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                postToMain(then);
            }
        });
    }

    protected void log(String message, Object... values) {
        Log.d(getClass().getSimpleName(), String.format(message, values));
    }

}
