// Stand-in for the zeus engine's version query (asked of the loaded engine, which can't be had):
// reads version_name / version_code from the installed engine's zeus.ver.
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class WebKitVersionZeus {

    static Properties readVersion(File verFile) {
        if (!verFile.isFile()) {
            return null;
        }
        Properties props = new Properties();
        try {
            InputStream in = new FileInputStream(verFile);
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
        // A zeus.ver without a version_code property counts as no engine here, so both getters
        // then give null and initWebKit fails.
        return props.getProperty("version_code") != null ? props : null;
    }

    private static String get(Context context, String key) {
        String libPath = UtilsZeus.getDownloadLibPath(context);
        Properties props = libPath != null ? readVersion(new File(libPath, UtilsZeus.VER_FILE)) : null;
        return props != null ? props.getProperty(key) : null;
    }

    public static String getVersionCode(Context context) {
        return get(context, "version_code");
    }

    public static String getVersionName(Context context) {
        return get(context, "version_name");
    }
}
