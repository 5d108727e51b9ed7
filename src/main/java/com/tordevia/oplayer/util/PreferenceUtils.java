package com.tordevia.oplayer.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mo.tokyoman.Application;

/**
 * The application's default shared preferences.
 */
public class PreferenceUtils {

    private PreferenceUtils() {
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(Application.getContext());
    }

    /**
     * Stores the value under its own type: String, Float, Integer, Long or Boolean.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else
            editor.putString(key, value == null ? null : value.toString());
        editor.commit();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return preferences().getFloat(key, defValue);
    }
}
