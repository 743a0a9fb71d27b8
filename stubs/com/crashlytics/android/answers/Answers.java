// Stand-in for Answers (com.crashlytics.android.answers; no registry here serves it). Analytics is
// not rebuilt: events are written to the log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, event.toString());
    }
}
