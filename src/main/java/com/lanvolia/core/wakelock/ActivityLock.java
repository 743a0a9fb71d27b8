/*
 * Base for locks bound to one activity; subclasses get system services from it and use its simple
 * class name as lock tag.
 */
package com.lanvolia.core.wakelock;

import android.app.Activity;

public abstract class ActivityLock {
    private Activity activity;

    public ActivityLock(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    protected String getActivityName() {
        return activity.getClass().getSimpleName();
    }

    public abstract void release();
}
