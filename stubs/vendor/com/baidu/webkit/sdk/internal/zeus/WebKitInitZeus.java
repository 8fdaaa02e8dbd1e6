// Stand-in for the zeus engine loader (it loads the engine's native libraries and dex, which
// can't be had). An installed engine is its download_lib directory with a zeus.ver file
// (version_name / version_code properties); "loading" it checks that file.
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;

import java.io.File;

public class WebKitInitZeus {
    private static boolean sLoaded;
    private static boolean sEverLoaded;
    private static boolean sEngineChanged;

    /** Loads the installed engine; with checkOnly the process is not marked as using it. */
    public static synchronized boolean initWebKit(Context context, boolean checkOnly) {
        String libPath = UtilsZeus.getDownloadLibPath(context);
        if (libPath == null || WebKitVersionZeus.readVersion(new File(libPath, UtilsZeus.VER_FILE)) == null) {
            return false;
        }
        sLoaded = true;
        if (!checkOnly) {
            sEverLoaded = true;
            sEngineChanged = true;
        }
        return true;
    }

    public static synchronized void destroyWebKit(Context context) {
        sLoaded = false;
    }

    public static synchronized boolean isZeusEngineLoaded() {
        return sLoaded;
    }

    /** The stand-in never ships an engine inside the app. */
    static boolean isPrivateZeusEngineLoaded() {
        return false;
    }

    public static boolean isPlatformSupported() {
        return true;
    }

    public static synchronized boolean isZeusEngineChanged() {
        return sEngineChanged;
    }

    public static synchronized void setZeusEngineChanged(boolean changed) {
        sEngineChanged = changed;
    }

    public static synchronized boolean isZeusEngineEverLoaded() {
        return sEverLoaded;
    }
}
