package com.lanvolia.core.codec;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Stores objects as JSON strings in the app's default shared preferences.
 */
@SuppressWarnings("deprecation")
public class PreferenceStore {

    private static final Gson gson = new Gson();

    /**
     * The object stored under key, or defaultValue when nothing is stored there.
     */
    public static <T> T getObject(Context context, String key, Class<T> type, T defaultValue) {
        String json = getPreferences(context).getString(key, null);
        return json != null ? gson.fromJson(json, type) : defaultValue;
    }

    /**
     * Stores value under key as JSON, replacing what was there.
     */
    public static <T> void putObject(Context context, String key, T value) {
        getPreferences(context).edit().putString(key, gson.toJson(value)).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
