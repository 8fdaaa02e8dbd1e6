/*
 * Extracts every entry of a zip archive into a destination directory through one lazily created
 * shared instance. unZip walks the entries in archive order and copies each file entry's bytes
 * through FileUtils. It gives up the whole run as soon as one entry would land outside the
 * destination. Any IOException ends the run with false, and the ZipFile is closed on every path.
 */
package com.baidu.webkit.sdk.internal;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks engine and patch archives.
 */
public class ZipUtils {
    private static ZipUtils sInstance;

    /**
     * Creation happens under the class lock, so concurrent first callers still share one instance.
     */
    public static synchronized ZipUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ZipUtils();
        }
        return sInstance;
    }

    /**
     * Unpacks src (a path or file:// URL) into dstDir. With readableByAll the files are made
     * readable to every process (engine libraries are loaded from there).
     */
    public boolean unZip(Context context, String src, String dstDir, boolean readableByAll) {
        if (src == null || dstDir == null) {
            return false;
        }
        if (src.startsWith("file://")) {
            src = src.substring("file://".length());
        }
        ZipFile zip = null;
        try {
            File dst = new File(dstDir);
            // The trailing separator makes the prefix test exact: with dstDir /data/lib, a file at
            // /data/lib2/a.so would pass a bare startsWith but fails against /data/lib/.
            String dstPath = dst.getCanonicalPath() + File.separator;
            zip = new ZipFile(src);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dst, entry.getName());
                // Canonical paths resolve .. and links, so an entry named ../a.so under /data/lib
                // becomes /data/a.so and stops the run; entries already extracted stay on disk.
                if (!out.getCanonicalPath().startsWith(dstPath)) {
                    LogUtils.e("ZipUtils", "entry %s leaves %s", entry.getName(), dstDir);
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Archives need not list parent directories before their files, so each file
                // creates its own parent chain.
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    FileUtils.copy(in, os);
                } finally {
                    FileUtils.close(in);
                    FileUtils.close(os);
                }
                if (readableByAll) {
                    FileUtils.setReadable(out, true, false);
                }
            }
            return true;
        } catch (IOException e) {
            LogUtils.dumpException(e);
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }
}
