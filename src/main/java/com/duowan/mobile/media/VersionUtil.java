/*
 * Reads the app's own version name from the package manager; a missing package and a missing
 * version name both give an empty string.
 */
package com.duowan.mobile.media;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * The app's version name, or "" when the package manager has none, so never null.
     */
    public static String getLocalVer(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
