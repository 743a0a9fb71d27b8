package com.lanvolia.core.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Identity and build details of the device, sent with sign-in and support reports.
 */
public class DeviceInfo {

    /**
     * The Settings.Secure.ANDROID_ID of the device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Build.SERIAL; "unknown" on API 26 and up, where reading the real serial needs a permission.
     */
    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The user-visible Android version, e.g. "11".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
