/*
 * Each of the three entry points hands one app directory from the Context to deleteFiles.
 * deleteFiles walks that directory depth first and deletes every plain file it finds.
 */
package com.baidu.tv.launcher.settings.util;

import android.content.Context;

import com.baidu.tv.base.Logger2;

import java.io.File;

/**
 * Empties the app's file and cache directories. Only files are deleted: the folders stay, so
 * caches writing into them (e.g. the request queue's disk cache) keep working.
 */
public class CacheCleaner {

    /** The app's files directory (getFilesDir()). */
    public static void cleanFiles(Context context) {
        deleteFiles(context.getFilesDir());
    }

    /** The app's cache directory on external storage, if there is one. */
    public static void cleanExternalCache(Context context) {
        deleteFiles(context.getExternalCacheDir());
    }

    /** The app's internal cache directory (getCacheDir()), the http image cache included. */
    public static void cleanInternalCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    private static void deleteFiles(File dir) {
        // A null directory, such as when there is no external storage, or one that cannot be
        // listed leaves nothing to do.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                deleteFiles(f);
            } else if (!f.delete()) {
                Logger2.d("cannot delete " + f);
            }
        }
    }
}
