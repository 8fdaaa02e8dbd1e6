/*
 * Builds the log folder path from Core.AppRootPath() and runs mkdirs on every call, so a removed
 * folder is made again. It returns the absolute path.
 */
package com.yy.sdk;

import java.io.File;

/**
 * Where the SDK writes its log files: a "sdklog" folder in the app's files dir, made on first
 * use. Needs Core to be initialised.
 */
public class SdkAppender {

    public static String getLogDir() {
        File dir = new File(Core.AppRootPath(), "sdklog");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
