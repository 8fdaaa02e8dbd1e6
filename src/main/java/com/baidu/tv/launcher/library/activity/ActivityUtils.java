/*
 * Lets callers test an intent against the package manager before they call startActivity.
 */
package com.baidu.tv.launcher.library.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Checks on activities before they are started.
 */
public class ActivityUtils {

    /** True when some activity answers the intent, so starting it will not throw. */
    public static boolean isFoundActivity(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is how
        // startActivity resolves an implicit intent.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
