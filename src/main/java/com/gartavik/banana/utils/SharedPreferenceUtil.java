/*
 * Wraps one private preferences file, bananai_sp, which sp() reopens on every call. put stores
 * booleans as booleans and everything else as strings, and reads come in typed or loosely typed
 * form.
 */
package com.gartavik.banana.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in one preferences file; the type of a value follows its default.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "bananai_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Anything that is not a Boolean is stored as its toString text. Putting the Integer 5
        // stores "5", which reads back as a String.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // The default decides the read. A Boolean default reads a boolean and any other default
        // reads a String, so get(ctx, "n", 0) returns "0" for a missing key. If the stored type
        // differs, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        return sp(context).getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
