/*
 * Keeps the CPU running through a partial wake lock tagged with the activity's class name; acquire
 * must precede release for anything to be freed, and release nulls the field so repeat calls do
 * nothing.
 */
package com.lanvolia.core.wakelock;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;

public class CpuWakeLock extends ActivityLock {

    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;

    public CpuWakeLock(Activity activity) {
        super(activity);
        powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public void release() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public void acquire() {
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getActivityName());
        wakeLock.acquire();
    }

}
