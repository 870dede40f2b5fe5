/*
 * Keeps settings in the "share_data" preferences file, opened through PreferenceStore. The runtime
 * class of the value, or of the default, picks the typed SharedPreferences call.
 */
package com.jaltador.microscopetwo.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.PreferenceStore;

/**
 * The app's settings. A value is stored and read back with the type of the given value or
 * default: String, Integer, Boolean, Float or Long.
 */
public final class SPUtil {
    private static final String FILE_NAME = "share_data";

    private SPUtil() {
    }

    private static SharedPreferences preferences(Context context) {
        return new PreferenceStore(context, FILE_NAME).preferences;
    }

    public static void put(Context context, String key, Object value) {
        // Each call opens the preferences again. apply updates memory at once and writes the file
        // in the background.
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other value, null included, is stored as its String.valueOf text: null becomes
            // "null", and a Double 2.5 becomes "2.5" and reads back as a String.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // The default must match how the key was written: reading a key stored as an int with a
        // String default throws ClassCastException.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
