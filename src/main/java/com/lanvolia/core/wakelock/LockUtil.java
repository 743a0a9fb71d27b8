/*
 * Tracks, per activity, the locks acquired for it in a static map. acquireLocks tests each bit of
 * the flag mask and creates, acquires and records the matching CPU, Wi-Fi or screen lock.
 * releaseLocks releases and logs every recorded lock, then removes the activity's entry. Repeated
 * acquire calls add to the same list until it is released.
 */
package com.lanvolia.core.wakelock;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LockUtil {

    /**
     * Each flag is its own bit, so they combine: CPU_FLAG | SCREEN_FLAG, 5, acquires the CPU and
     * screen locks.
     */
    public static int CPU_FLAG = 0x1;
    public static int WIFI_FLAG = 0x2;
    public static int SCREEN_FLAG = 0x4;

    /**
     * Holds each activity and its locks until releaseLocks removes the entry.
     */
    private static final HashMap<Activity, List<ActivityLock>> locksByActivity = new HashMap<Activity, List<ActivityLock>>();

    public static void releaseLocks(Activity activity) {
        // For an activity with no locks this stores an empty list, releases nothing, and the entry
        // is removed below.
        List<ActivityLock> activityLocks = locksFor(activity);

        for (ActivityLock activityLock : activityLocks) {
            activityLock.release();

            String className = activityLock.getClass().getSimpleName();
            String activityName = activity.getClass().getName();

            Log.d("LockUtil", "Releasing " + className + " lock for " + activityName);
        }

        locksByActivity.remove(activity);
    }

    public static void acquireLocks(Activity activity, int flags) {
        List<ActivityLock> activityLocks = locksFor(activity);

        if ((flags & CPU_FLAG) == CPU_FLAG) {
            CpuWakeLock wakeLock = new CpuWakeLock(activity);
            wakeLock.acquire();
            activityLocks.add(wakeLock);

            Log.d("LockUtil", "Acquiring CPU lock for " + activity.getClass().getName());
        }

        if ((flags & WIFI_FLAG) == WIFI_FLAG) {
            WifiLock wifiLock = new WifiLock(activity);
            wifiLock.acquire();
            activityLocks.add(wifiLock);

            Log.d("LockUtil", "Acquiring WIFI lock for " + activity.getClass().getName());
        }

        if ((flags & SCREEN_FLAG) == SCREEN_FLAG) {
            ScreenLock screenLock = new ScreenLock(activity);
            screenLock.acquire();
            activityLocks.add(screenLock);

            Log.d("LockUtil", "Acquiring SCREEN lock for " + activity.getClass().getName());
        }
    }

    private static List<ActivityLock> locksFor(Activity activity) {
        if (!locksByActivity.containsKey(activity)) {
            locksByActivity.put(activity, new ArrayList<ActivityLock>());
        }
        return locksByActivity.get(activity);
    }

}
