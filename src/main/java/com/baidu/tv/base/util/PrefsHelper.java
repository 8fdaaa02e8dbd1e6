/*
 * Forwards every call to PreferenceNames, so a value written through either class is visible to
 * the other under the same key. It offers only the overloads that take an explicit default and has
 * no long accessors, which are on PreferenceNames.
 */
package com.baidu.tv.base.util;

import android.content.Context;

/**
 * Settings access for flags and splash data; same file as PreferenceNames.
 */
public class PrefsHelper {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceNames.getString(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceNames.putString(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return PreferenceNames.getInt(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceNames.putInt(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceNames.getBoolean(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceNames.putBoolean(context, key, value);
    }
}
