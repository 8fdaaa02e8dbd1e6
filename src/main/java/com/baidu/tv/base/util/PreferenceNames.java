/*
 * Wraps one private SharedPreferences file with typed getters and setters, and each call fetches
 * the file again through prefs. Every put uses commit, which writes on the calling thread and
 * returns only once the write is done. Getters without a default use null for strings, -1 for
 * ints, 0 for longs and false for booleans, so a stored value equal to that default looks the same
 * as a missing key. Reading a key with a getter of a different type than it was stored with throws
 * ClassCastException.
 */
package com.baidu.tv.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in the one SharedPreferences file PREFS_NAME. Writes are committed at
 * once, as the player process reads the file when it starts.
 */
public class PreferenceNames {

    /** The one preferences file of the app; PrefsHelper uses it too. */
    public static final String PREFS_NAME = "tv_launcher_prefs";

    /**
     * Package-private, so PrefsHelper in the same package reaches the same file. MODE_PRIVATE
     * keeps the file to this app.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** -1 when unset. */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
