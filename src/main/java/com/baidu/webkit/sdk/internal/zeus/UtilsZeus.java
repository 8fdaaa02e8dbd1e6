/*
 * Computes and maintains the download location of the zeus engine under the app's private data.
 * getDownloadLibPath is the single source of the library directory. The create and remove helpers
 * build on it and turn a null context into null or false. The optimized-dex directory is cleared
 * separately.
 */
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;

import com.baidu.webkit.sdk.internal.FileUtils;

import java.io.File;

/**
 * Where the downloaded zeus engine lives: app_zeus/download_lib/ (with its zeus.ver file) and
 * its optimized-dex folder app_zeus_dex/.
 */
public class UtilsZeus {
    static final String VER_FILE = "zeus.ver";

    /** The engine library directory, ending in '/'. */
    public static String getDownloadLibPath(Context context) {
        if (context == null) {
            return null;
        }
        // getDir adds the app_ prefix and creates app_zeus if it is missing, so this yields a path
        // such as …/app_zeus/download_lib/, whose trailing slash lets callers append file names
        // directly.
        return context.getDir("zeus", Context.MODE_PRIVATE).getAbsolutePath() + "/download_lib/";
    }

    public static boolean createDownloadLibPath(Context context) {
        String path = getDownloadLibPath(context);
        return path != null && FileUtils.tryMkDirs(path);
    }

    /** True when an engine bundled in the app itself is loaded; then no other can be installed. */
    public static boolean privateZeusEngineLoaded(Context context) {
        return WebKitInitZeus.isPrivateZeusEngineLoaded();
    }

    public static void removeVerFile(Context context) {
        String path = getDownloadLibPath(context);
        if (path != null) {
            FileUtils.remove(path + VER_FILE);
        }
    }

    public static void removeDexOptFile(Context context) {
        File dir = context.getDir("zeus_dex", Context.MODE_PRIVATE);
        FileUtils.cleanDir(dir.getAbsolutePath());
    }
}
