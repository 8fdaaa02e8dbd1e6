/*
 * Builds the user agent from the system "http.agent" property followed by "BaiduTV/" and the app's
 * versionName.
 */
package com.baidu.tv.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The user agent of the app's web pages: the system agent plus the app and its version.
 */
public class UserAgentUtil {

    public static String get(Context context) {
        // Stays empty if the package lookup fails, so the result then ends in "BaiduTV/".
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        String system = System.getProperty("http.agent");
        return (system != null ? system + " " : "") + "BaiduTV/" + version;
    }
}
