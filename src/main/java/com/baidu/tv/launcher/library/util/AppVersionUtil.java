/*
 * Reads this app's versionName from the package manager. A missing package and a null versionName
 * both come back as an empty string, so callers never receive null.
 */
package com.baidu.tv.launcher.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version.
 */
public class AppVersionUtil {

    /** The versionName of this app, or "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
