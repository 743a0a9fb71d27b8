// Stand-in for Crashlytics (com.crashlytics.android; no registry here serves it). Crash reporting
// is not rebuilt: exceptions are written to the log, with the user name last set.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static volatile String userName;

    public static void setUserName(String name) {
        userName = name;
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception (user " + userName + ")", throwable);
    }
}
