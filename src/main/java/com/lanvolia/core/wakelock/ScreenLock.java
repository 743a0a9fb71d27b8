/*
 * Keeps the screen on by adding the keep-screen-on flag to the activity's window; release clears
 * the flag, and no system lock object is held.
 */
package com.lanvolia.core.wakelock;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenLock extends ActivityLock {

    public ScreenLock(Activity activity) {
        super(activity);
    }

    @Override
    public void release() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void acquire() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
