/*
 * Removes files and directory trees, creates directories and copies files for the engine
 * installer, reporting success as booleans rather than exceptions. remove and cleanDir recurse
 * through removeFile, which empties a directory before deleting it, because File.delete fails on a
 * non-empty directory.
 */
package com.baidu.webkit.sdk.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the engine installer. Paths are plain file-system paths.
 */
public class FileUtils {

    /** Deletes a file or a directory tree; true when nothing is left. */
    public static boolean remove(String path) {
        if (path == null) {
            return false;
        }
        return removeFile(new File(path));
    }

    private static boolean removeFile(File file) {
        if (file.isDirectory()) {
            cleanDir(file.getAbsolutePath());
        }
        // A path that was already gone counts as removed.
        return file.delete() || !file.exists();
    }

    /** Deletes what a directory holds, keeping the directory. */
    public static void cleanDir(String dir) {
        if (dir == null) {
            return;
        }
        // listFiles returns null for a missing path or a plain file, so cleanDir does nothing
        // there.
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                removeFile(child);
            }
        }
    }

    public static boolean tryMkDirs(String dir) {
        File file = new File(dir);
        // An existing directory counts as success; a plain file at dir makes the result false.
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean setReadable(File file, boolean readable, boolean ownerOnly) {
        return file.setReadable(readable, ownerOnly);
    }

    public static boolean copyFile(String src, String dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File dstFile = new File(dst);
            File parent = dstFile.getParentFile();
            if (parent != null) {
                // The mkdirs result is not checked; a parent that could not be made shows up as an
                // IOException when the output opens, so copyFile returns false.
                parent.mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dstFile);
            copy(in, out);
            return true;
        } catch (IOException e) {
            LogUtils.dumpException(e);
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at end of stream, which ends the loop.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
